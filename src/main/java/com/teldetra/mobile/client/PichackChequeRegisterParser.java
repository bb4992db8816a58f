/*
 * Parses the cheque register reply into a PichackChequeRegisterResponse inside an ExtendedMessage
 * envelope. A MessageParser keyed by PichackErrorField reads the result code, request id, error
 * code and Persian error message. The static parseList turns the error message list section into
 * items through ErrorMessageConverter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.PichackErrorField;
import com.teldetra.mobile.common.MessageParser;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class PichackChequeRegisterParser extends AbstractResponseHandler {
	
	@Override
	protected Class getResponseType() {
		return PichackChequeRegisterResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage<>();
		MessageParser<PichackErrorField> responseMessageParser = new MessageParser<>(PichackErrorField.class, message);
		
		PichackChequeRegisterResponse response = new PichackChequeRegisterResponse();
		// The status comes from RESULT_CODE through StatusConverter; the request id and error
		// fields below are copied as formatted text.
		response.setStatus( responseMessageParser.parseValue(PichackErrorField.RESULT_CODE, 
				StatusConverter.getInstance()) );
		response.setRequestUUID( responseMessageParser.format(PichackErrorField.RQUID) );
		response.setErrorCode(responseMessageParser.format(PichackErrorField.ERROR_CODE));
		response.setErrorMessagePersian(responseMessageParser.format(PichackErrorField.PICHACK_ERROR_MESSAGE_PERSIAN));
		// parseList works on the raw message rather than the parser instance and converts each
		// entry with ErrorMessageConverter.
		response.setErrorMessages(MessageParser.parseList(PichackErrorField.PICHACK_ERROR_MESSAGE_LIST, 
				ErrorMessageConverter.getInstance(), message));
		
		envelope.setBody(response);
		return envelope;
	}
}
