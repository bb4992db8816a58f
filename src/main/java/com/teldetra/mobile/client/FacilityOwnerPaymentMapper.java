/*
 * Fills a facility payment message from a LoanByIdAddRequest body and requires a second-level
 * password. The payment number comes from the loan ID, and the source account comes from the
 * authentication request's channel with separators removed. The owner's first and last name fields
 * take the description and the reference number.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.FacilityPaymentFields;
import com.teldetra.mobile.common.MessageBuilder;

public class FacilityOwnerPaymentMapper extends BaseRequestBuilder{

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}

	
	@Override
	protected MessageBuilder<FacilityPaymentFields> newMessageBuilder() {
		return new MessageBuilder<FacilityPaymentFields>(FacilityPaymentFields.class);
	}

	@Override
	protected MessageBuilder<FacilityPaymentFields> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		// A body of any other type makes this cast throw ClassCastException.
		LoanByIdAddRequest facility = (LoanByIdAddRequest) request.getBody();
		builder.put(FacilityPaymentFields.AMOUNT, facility.getAmount());
		builder.put(FacilityPaymentFields.PAYMENT_NO, facility.getLoanId());
		builder.put(FacilityPaymentFields.SRC_ACCOUNT, TextUtils.removeSeparators(facility.getAuthenticationRequest().getChannel()));
		builder.put(FacilityPaymentFields.FACILITY_OWNER_FIRST_NAME, facility.getDescription());
		builder.put(FacilityPaymentFields.FACILITY_OWNER_LAST_NAME, facility.getReferenceNo());
		return builder;
	}
	
	
}
