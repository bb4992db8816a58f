package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseField3;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

/**
 * Parses a reply holding only a result code and request id into an EmptyRequest header.
 */
public class FacilityPaymentResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return EmptyRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage message = new ExtendedMessage();
		MessageParser formatter = new MessageParser(
				ResponseField3.class, response);

		EmptyRequest header = new EmptyRequest();
		// The cast assumes StatusConverter yields a StatusDetail for the result code field.
		StatusDetail status = (StatusDetail) formatter.parseValue(ResponseField3.RESULT_CODE,
				StatusConverter.getInstance());
		header.setStatus(status);
		header.setRequestUUID(formatter.format(ResponseField3.RQUID));
		message.setMessageRequestHeader(header);
		return message;
	}
}
