/*
 * Parses a raw reply string laid out by AckHeaderField into an OtpSmsVerifyService holding the
 * request UUID and a status, then wraps it in an ExtendedMessage; getResponseType names that same
 * body class.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.AckHeaderField;
import com.teldetra.mobile.common.MessageParser;

public class AccountStatusResponseParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return OtpSmsVerifyService.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage responseEntity = new ExtendedMessage();
		MessageParser<AckHeaderField> format = new MessageParser<AckHeaderField>(AckHeaderField.class, response);

		OtpSmsVerifyService entity = new OtpSmsVerifyService();
		entity.setRequestUUID(format.format(AckHeaderField.RQUID));
		// The result code text goes through the shared StatusConverter instance rather than being
		// stored raw.
		entity.setStatus(format.parseValue(AckHeaderField.RESULT_CODE, StatusConverter.getInstance()));

		responseEntity.setBody(entity);

		return responseEntity;
	}

}
