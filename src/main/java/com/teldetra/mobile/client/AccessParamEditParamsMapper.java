/*
 * Maps an access-parameter edit request into a gateway message. newMessageBuilder supplies a
 * builder keyed by AccessParam, fillBuilder writes the two payload values into it, and the mapper
 * reports that a second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.AccessParam;
import com.teldetra.mobile.common.MessageBuilder;

/**
 * <p>این کلاس مسئول مپ کردن اطلاعات ارائه شده واسط کاربر به کلاس‌های درگاه
 * برای اجرای درخواست تغییر رمز می‌باشد.</p>
 */
public class AccessParamEditParamsMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<AccessParam>(AccessParam.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope request, final MessageBuilder builder) {
        // The body must be an AccessParamEditRequest or the cast throws ClassCastException.
        // Separators are stripped from both payload values before they are stored.
        GenericPayloadRequest req = (AccessParamEditRequest) request.getBody();
        builder.put(AccessParam.OLD_ACCESS_PARAM, TextUtils.removeSeparators(req.getPayload().getUsername()));
        builder.put(AccessParam.NEW_ACCESS_PARAM, TextUtils.removeSeparators(req.getPayload().getPassword()));
        return builder;
    }


    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
