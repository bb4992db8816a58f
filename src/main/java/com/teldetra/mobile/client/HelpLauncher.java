/*
 * Parses a reply that carries only a request id and a result code into an AccessParamAddResponse
 * inside an ExtendedMessage envelope. Both values are read with a MessageParser keyed by
 * ResultRequestField.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultRequestField;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class HelpLauncher extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		// Names the same class that buildResponse instantiates.
		return AccessParamAddResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(
			String message) {
		ExtendedMessage envelope = new ExtendedMessage<>();
		MessageParser<ResultRequestField> parser = new MessageParser<>(
				ResultRequestField.class, message);

		AccessParamAddResponse response = new AccessParamAddResponse();
		response.setRequestUUID(parser.format(ResultRequestField.RQUID));
		// RESULT_CODE passes through StatusConverter to become the response status.
		response.setStatus(parser.parseValue(
				ResultRequestField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(response);
		return envelope;
	}
}
