/*
 * Maps an insurance payment request into a gateway message keyed by InsurancePaymentField and
 * declares that a second-level password is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.InsurancePaymentField;
import com.teldetra.mobile.common.MessageBuilder;

/**
 * <p>این کلاس مسئول مپ کردن اطلاعات ارائه شده واسط کاربر به کلاس‌های درگاه
 * گذاری برای اجرای درخواست می‌باشد.</p>
 */
public class PaymentParamsMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<InsurancePaymentField>(InsurancePaymentField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope request, MessageBuilder builder) {
        // Writes three fields: the amount as a Long, the request description as the payment
        // number, and the source account channel with separators removed. A body of another type
        // fails the cast.
        InsurancePayRequest req = (InsurancePayRequest) request.getBody();
        builder.put(InsurancePaymentField.AMOUNT, Long.valueOf(req.getAmount()));
        builder.put(InsurancePaymentField.PAYMENT_NO, req.getDescription());
        builder.put(InsurancePaymentField.SRC_ACCOUNT, TextUtils.removeSeparators(req.getAccount().getChannel()));
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
