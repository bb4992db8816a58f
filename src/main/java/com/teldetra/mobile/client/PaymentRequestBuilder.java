/*
 * Builds a payment request message from the AchFundTransfer inside an AchFundTransferRequest body.
 * Every PaymentField gets one transfer value, and the request requires the second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PaymentField;

public class PaymentRequestBuilder extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<PaymentField>(PaymentField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The body must be an AchFundTransferRequest. A null transfer inside it throws
        // NullPointerException on the first field.
        AchFundTransferRequest achFundTransferRequest = (AchFundTransferRequest) envelope.getBody();
        builder.put(PaymentField.AMOUNT, achFundTransferRequest.getAchFundTransfer().getAmount());
        builder.put(PaymentField.DESCRIPTION,achFundTransferRequest.getAchFundTransfer().getDescription());
        builder.put(PaymentField.PAYMENT_ID,achFundTransferRequest.getAchFundTransfer().getPaymentId());
        // Separators are removed from the bank number, IBAN, national code and source account. The
        // amount, description, payment id, name and reason code are passed unchanged.
        builder.put(PaymentField.RECEIVER_BANK,TextUtils.removeSeparators(achFundTransferRequest.getAchFundTransfer().getReceiverBankNo()));
        builder.put(PaymentField.RECEIVER_IBAN,TextUtils.removeSeparators(achFundTransferRequest.getAchFundTransfer().getIban()));
        // Only the receiver's last name is sent as the receiver name.
        builder.put(PaymentField.RECEIVER_NAME,achFundTransferRequest.getAchFundTransfer().getReceiverLastName());
        builder.put(PaymentField.RECEIVER_NATIONAL_CODE,TextUtils.removeSeparators(achFundTransferRequest.getAchFundTransfer().getReceiverNationalCode()));
        builder.put(PaymentField.SRC_ACCOUNT,TextUtils.removeSeparators(achFundTransferRequest.getAchFundTransfer().getSourceAccountNo()));
        builder.put(PaymentField.PAYMENT_REASON_CODE,achFundTransferRequest.getAchFundTransfer().getPaymentReasonCode());
        return builder;
    }

    /**
     * Returning true makes this payment require the second-level password.
     */
    @Override
    protected boolean isSecondLevelPasswordRequired() {
        return true;
    }
}
