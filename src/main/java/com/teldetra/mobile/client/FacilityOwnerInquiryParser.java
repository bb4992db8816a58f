/*
 * Parses a raw facility-owner inquiry reply into an ExtendedMessage whose body is a
 * FacilityInquiryRequest. The reply's request UUID, status and owner first and last names are
 * copied into that body.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FacilityOwnerParam;
import com.teldetra.mobile.common.MessageParser;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusDetail;
import app.common.StatusConverter;

public class FacilityOwnerInquiryParser extends AbstractResponseHandler{

	@Override
	protected Class getResponseType() {
		// Names the same class that buildResponse places in the envelope body.
		return FacilityInquiryRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String rawMessage) {
		ExtendedMessage<FacilityInquiryRequest> envelope = new ExtendedMessage<FacilityInquiryRequest>();
		// The raw text is read against the FacilityOwnerParam layout, and each field below is
		// looked up by its constant.
		MessageParser<FacilityOwnerParam> message = new MessageParser<FacilityOwnerParam>(FacilityOwnerParam.class, rawMessage); 
		FacilityInquiryRequest response = new FacilityInquiryRequest();
		response.setRequestUUID(message.format(FacilityOwnerParam.RQUID));
		// Turns the result code into a StatusDetail through the shared StatusConverter.
		response.setStatus(message.parseValue(FacilityOwnerParam.RESULT_CODE, StatusConverter.getInstance()));
		response.setAccountNumber(message.format(FacilityOwnerParam.FACILITY_OWN_FIRST_NAME));
		response.setAmount(message.format(FacilityOwnerParam.FACILITY_OWN_LAST_NAME));
		envelope.setBody(response);
		return envelope;
	}
}
