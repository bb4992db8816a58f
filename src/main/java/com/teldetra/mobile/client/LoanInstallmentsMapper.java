/*
 * Builds an InstallmentField message from a LoanInstallmentsRequest by copying its customer
 * number, payment id and maximum installment count as given, without stripping separators.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.InstallmentField;
import com.teldetra.mobile.common.MessageBuilder;

public class LoanInstallmentsMapper extends BaseRequestBuilder {
	
	@Override
	protected MessageBuilder newMessageBuilder() {
    	return new MessageBuilder(InstallmentField.class);
    }

    @Override
    protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
    	// A body of any other type fails this cast.
    	LoanInstallmentsRequest body = (LoanInstallmentsRequest) envelope.getBody();
    	builder.put(InstallmentField.CUSTOMER_NO, body.getCustomerNo());
    	builder.put(InstallmentField.PAYMENT_ID, body.getPaymentId());
    	builder.put(InstallmentField.MAX_INSTALLMENT_COUNT, body.getMaxInstallmentCount());
        return builder;
    }
}
