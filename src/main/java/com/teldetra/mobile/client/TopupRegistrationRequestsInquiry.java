/*
 * Parses the top-up auto charge registration inquiry reply into a
 * TopupAutoChargeRegisterInquiryResponse inside an ExtendedMessage envelope. The status and
 * request id come from a MessageParser keyed by TopupRegistrationField. The registration list
 * comes from the static parseList, which converts each entry with TopupAutoChargeConverter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.TopupRegistrationField;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class TopupRegistrationRequestsInquiry extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return TopupAutoChargeRegisterInquiryResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage<>();
		TopupAutoChargeRegisterInquiryResponse response = new TopupAutoChargeRegisterInquiryResponse();
		
		// The parser is raw-typed, so the status value needs the StatusDetail cast below.
		MessageParser responseMessageParser = new MessageParser<>(TopupRegistrationField.class, message);
		response.setStatus( (StatusDetail) responseMessageParser.parseValue(TopupRegistrationField.RESULT_CODE, 
				StatusConverter.getInstance()) );
		response.setRequestUUID( responseMessageParser.format(TopupRegistrationField.RQUID) );
		// parseList reads the registration section straight from the raw message rather than
		// through the parser instance.
		response.setRegistrations( MessageParser.parseList(TopupRegistrationField.TOPUP_REGISTRATION_REQUESTS, 
				TopupAutoChargeConverter.getInstance(), message) );
		
		envelope.setBody(response);
		return envelope;
	}
}
