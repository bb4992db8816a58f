/*
 * Builds the loan-instalment inquiry message by copying the four LoanInstallmentsRequest2 values
 * into LoanPaymentRequestFields keys. It does not override isSecondLevelPasswordRequired, so the
 * base class decides that.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.LoanPaymentRequestFields;
import com.teldetra.mobile.common.MessageBuilder;

import app.common.ResponseEnvelope;

public class LoanInstallmentsTask extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<LoanPaymentRequestFields>(LoanPaymentRequestFields.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
        // The cast throws ClassCastException if the body is of another type.
        LoanInstallmentsRequest2 request = (LoanInstallmentsRequest2)envelope.getBody();
        // The values are put unchanged, so nulls or text with separators pass straight through to
        // the builder.
        builder.put(LoanPaymentRequestFields.CUSTOMER_NO, request.getCustomerNo());
        builder.put(LoanPaymentRequestFields.PAYMENT_ID, request.getPaymentId());
        builder.put(LoanPaymentRequestFields.MAX_INSTALLMENT_COUNT, request.getMaxInstallmentCount());
        builder.put(LoanPaymentRequestFields.FIRST_INSTALLMENT_INDEX, request.getFirstInstallmentIndex());
        return builder;
    }
}
