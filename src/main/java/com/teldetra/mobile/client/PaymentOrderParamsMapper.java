/*
 * Maps a transfer-add request into a gateway message keyed by TransferAddField. It fills in the
 * amount, the payment number and both account channels, and declares that a second-level password
 * is required.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.TransferAddField;

/**
 * <p>این کلاس مسئول مپ کردن اطلاعات ارائه شده واسط کاربر به کلاس‌های درگاه
 * گذاری برای اجرای درخواست می‌باشد.</p>
 */
public class PaymentOrderParamsMapper extends BaseRequestBuilder {

    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<TransferAddField>(TransferAddField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(final ResponseEnvelope request, MessageBuilder builder) {

        // The body must be a TransferAddRequest or the cast fails. The amount is stored as a Long,
        // separators are stripped from both account channels, and a null account object raises
        // NullPointerException.
        TransferAddRequest req = (TransferAddRequest) request.getBody();
        builder.put(TransferAddField.AMOUNT, Long.valueOf(req.getAmount()));
        builder.put(TransferAddField.PAYMENT_NUMBER, req.getPaymentNumber());
        builder.put(TransferAddField.DEST_ACCOUNT, TextUtils.removeSeparators(req.getDestAccount().getChannel()));
        builder.put(TransferAddField.SRC_ACCOUNT, TextUtils.removeSeparators(req.getSrcAccount().getChannel()));
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }

}
