/*
 * Fills a BillField-layout message from a BillInquiryRequest body, writing the bill ID and the
 * payment number after TextUtils.removeSeparators strips their separators.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.BillField;
import com.teldetra.mobile.common.MessageBuilder;

public class BillInquiryParamsBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(BillField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		// The envelope body must be a BillInquiryRequest, or this cast throws ClassCastException.
		BillInquiryRequest req = (BillInquiryRequest) envelope.getBody();
		builder.put(BillField.BILL_ID, TextUtils.removeSeparators(req.getBillId()));
		builder.put(BillField.PAYMENT_NO, TextUtils.removeSeparators(req.getPaymentNo()));
		return builder;
	}

}
