/*
 * Builds the outgoing bill-payment message. The base builder first obtains a builder keyed by
 * AccountBillField from newMessageBuilder, then hands it to fillBuilder along with the envelope.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountBillField;
import com.teldetra.mobile.common.MessageBuilder;

import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class BillPaymentTask extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<AccountBillField>(AccountBillField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The cast throws ClassCastException if the envelope body is not a BillPaymentRequest.
        BillPaymentRequest request = (BillPaymentRequest)envelope.getBody();
        // Separators are stripped from the bill ID, the company code and the channel value. The
        // amount is put as it is.
        builder.put(AccountBillField.BILL_ID, TextUtils.removeSeparators(request.getBillId()));
        builder.put(AccountBillField.PAYMENT_NO, TextUtils.removeSeparators(request.getCompanyCode()));
        builder.put(AccountBillField.AMOUNT, (request.getAmount()));
        // The account-number field is filled from the authentication's channel value, so
        // getAuthentication() must be non-null.
        builder.put(AccountBillField.ACCOUNT_NO, TextUtils.removeSeparators(request.getAuthentication().getChannel()));
        return builder;
    }

    @Override
    protected boolean isSecondLevelPasswordRequired() {
        // True, so this payment asks for the second-level password.
        return true;
    }
}
