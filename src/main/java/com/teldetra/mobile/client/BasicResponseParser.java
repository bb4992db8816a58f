/*
 * Parses a raw reply into an ExtendedMessage whose body is a TransferModResponse, filling only its
 * request UUID and status; no other field of the message is read.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.BasicResponseFields;
import com.teldetra.mobile.common.MessageParser;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusDetail;
import app.common.StatusConverter;

public class BasicResponseParser extends AbstractResponseHandler{

	@Override
	protected Class getResponseType() {
		// Names the same class that buildResponse places in the envelope body.
		return TransferModResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(
			String rawMessage) {
		ExtendedMessage<TransferModResponse> envelope = new ExtendedMessage<TransferModResponse>();
		// The raw text is read against the BasicResponseFields layout, and the RQUID and
		// RESULT_CODE fields are then looked up in it.
		MessageParser<BasicResponseFields> message = new MessageParser<BasicResponseFields>( BasicResponseFields.class, rawMessage); 
		TransferModResponse response = new TransferModResponse();
		response.setRequestUUID(message.format(BasicResponseFields.RQUID));
		// Turns the result code into a StatusDetail through the shared StatusConverter.
		response.setStatus(message.parseValue(BasicResponseFields.RESULT_CODE, StatusConverter.getInstance()));
		
		envelope.setBody(response);
		return envelope;
	}
}
