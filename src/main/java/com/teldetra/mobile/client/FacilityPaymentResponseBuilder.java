/*
 * Parses a FacilityPaymentResponseField string into an EmptyRequest that holds only a status and a
 * request id. It returns that object as the header of an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.FacilityPaymentResponseField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class FacilityPaymentResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return EmptyRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage message = new ExtendedMessage();
		MessageParser formatter = new MessageParser(
				FacilityPaymentResponseField.class, response);

		EmptyRequest header = new EmptyRequest();
		// The status comes from RESULT_CODE through StatusConverter, and the cast expects a
		// StatusDetail back.
		StatusDetail status = (StatusDetail) formatter.parseValue(FacilityPaymentResponseField.RESULT_CODE,
				StatusConverter.getInstance());
		header.setStatus(status);
		header.setRequestUUID(formatter.format(FacilityPaymentResponseField.RQUID));
		message.setMessageRequestHeader(header);
		return message;
	}
}
