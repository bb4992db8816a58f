/*
 * Fills the loan list request message from a LoanListRequest body using the DateRangeField layout.
 * The customer number, both dates and the payment id are copied as they stand, with no
 * reformatting or blank check, so a field that was never set reaches the builder as null.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.DateRangeField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;

public class OldLoanListBuilder extends BaseRequestBuilder {
    @Override
    protected MessageBuilder newMessageBuilder() {
        return new MessageBuilder<DateRangeField>(DateRangeField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope requestMessage, MessageBuilder messageBuilder) {
        LoanListRequest body = (LoanListRequest) requestMessage.getBody();
        messageBuilder.put(DateRangeField.CUSTOMER_NO, (Object) body.getCustomerNo());
        messageBuilder.put(DateRangeField.FROM_DATE, (Object) body.getFromDate());
        messageBuilder.put(DateRangeField.TO_DATE, (Object) body.getToDate());
        messageBuilder.put(DateRangeField.PAYMENT_ID, (Object) body.getPaymentId());
        return messageBuilder;
    }
}
