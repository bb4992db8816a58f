/*
 * Turns an access parameter delete request into an outgoing message keyed by MobileAccessParam
 * fields. The overrides give BaseRequestBuilder an empty builder, the filled builder and a flag
 * for whether the second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.MobileAccessParam;

public class AccessParamDeleteRequestBuilder extends BaseRequestBuilder {
    
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<MobileAccessParam>(MobileAccessParam.class);
    }
    
    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder messageBuilder) {
        // Content must be an AccessParamDeleteRequest, or the cast fails.
        AccessParamDeleteRequest request = (AccessParamDeleteRequest)requestEnvelope.getBody();
        // Separators are stripped so that only the bare access parameter is sent.
        messageBuilder.put(MobileAccessParam.ACCESS_PARAM, TextUtils.removeSeparators(request.getPayload().getUsername()));
        return messageBuilder;
    }
    
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        // Always true, so every access parameter delete reports to BaseRequestBuilder that the
        // second-level password is required.
        return true;
    }
}
