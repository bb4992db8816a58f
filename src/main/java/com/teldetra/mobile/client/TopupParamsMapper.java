/*
 * Maps an auto-charge top-up request into a gateway message keyed by TopupRequestField and
 * declares that a second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TopupRequestField;

/**
 * <p>این کلاس مسئول مپ کردن اطلاعات ارائه شده واسط کاربر به کلاس‌های درگاه
 * گذاری برای اجرای درخواست می‌باشد.</p>
 */
public class TopupParamsMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<TopupRequestField>(TopupRequestField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope request, MessageBuilder builder) {
        // Plain TopupRequest bodies fail this cast, so only auto-charge requests are accepted.
        // Amount, account number and payment channel are not written, and a null operator raises
        // NullPointerException.
        TopupRequest req = (TopupAutoChargeRequest) request.getBody();
        builder.put(TopupRequestField.MOBILE_NUMBER, req.getMobileNumber());
        builder.put(TopupRequestField.TOPUP_OPERATOR, req.getTopupOperator().getCode());
        // A missing charge type falls back to ChargeType.UNKNOWN, so a charge code is always sent.
        builder.put(TopupRequestField.CHARGE_TYPE, (req.getChargeType() != null ? req.getChargeType() : ChargeType.UNKNOWN).getCode());
        builder.put(TopupRequestField.THRESHOLD_AMOUNT, req.getThresholdAmount());
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
