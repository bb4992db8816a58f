/*
 * Builds the outgoing cheque register message. The PichackChequeRegisterRequest in the envelope
 * body is serialized whole to JSON by Gson. That JSON is stored as the single
 * PICHACK_CHEQUE_REGISTER field of a MessageBuilder keyed by PichackChequeRegisterField.
 */
package com.teldetra.mobile.client;

import com.google.gson.GsonBuilder;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.PichackChequeRegisterField;

import app.common.ResponseEnvelope;

import java.util.Date;

public class PichackChequeRegisterMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<>(PichackChequeRegisterField.class);
	}
	
	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder messageBuilder) {
		// The body must be a PichackChequeRegisterRequest; any other type makes this cast throw
		// ClassCastException.
		PichackChequeRegisterRequest pichackChequeRegisterRequest = (PichackChequeRegisterRequest) envelope.getBody();
		messageBuilder.put(PichackChequeRegisterField.PICHACK_CHEQUE_REGISTER, 
				toJson(pichackChequeRegisterRequest));
		return messageBuilder;
	}
	
	public String toJson(PichackChequeRegisterRequest pichackChequeRegisterRequest) {
		// Date fields are written through DateConverter, the same adapter
		// PichackChequeInquiryParser registers when reading JSON.
		return new GsonBuilder().registerTypeAdapter(Date.class, new DateConverter())
				.create().toJson(pichackChequeRegisterRequest);
	}
	
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
