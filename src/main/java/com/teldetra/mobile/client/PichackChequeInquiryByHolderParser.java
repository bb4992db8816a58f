/*
 * Parses a reply that mixes fixed fields with an embedded JSON document. Gson turns the JSON part
 * into the PichackChequeInquiryByHolderResponse body. The request id and status are then read from
 * the fixed fields by a MessageParser over the same buffer.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PichackChequeInquiryField;

import java.lang.reflect.Type;
import java.util.Date;

public class PichackChequeInquiryByHolderParser extends AbstractResponseHandler {
	
	public final String openBrace = "{";
	public final String closeBrace = "}";
	
	private PichackChequeInquiryByHolderResponse parseJson(String buffer) {
		// A new Gson is built on each call, with DateConverter registered so that Date fields in
		// the JSON are read through it.
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateConverter()).create();
		String json = buffer;
		// The TypeToken gives Gson the exact target type for fromJson.
		Type type = new TypeToken<PichackChequeInquiryByHolderResponse>() {
		}.getType();
		return gson.fromJson(json, type);
	}
	
	/** {@inheritDoc} */
	@Override
	protected Class getResponseType() {
		return PichackChequeInquiryByHolderResponse.class;
	}

	/** {@inheritDoc} */
	@Override
	protected ExtendedEnvelope buildResponse(String buffer) {
		ExtendedMessage msg = new ExtendedMessage();
		MessageParser f = new MessageParser<PichackChequeInquiryField>(PichackChequeInquiryField.class, buffer);
		// the JSON body sits between the first opening and the last closing brace
		String jsonStr = buffer.substring(buffer.indexOf(openBrace), buffer.lastIndexOf(closeBrace) + 1);
		// If the buffer has no opening or no closing brace, indexOf or lastIndexOf gives -1 and
		// the substring above throws StringIndexOutOfBoundsException.
		PichackChequeInquiryByHolderResponse body = parseJson(jsonStr);
		// Set after JSON parsing, so these values replace any that the JSON supplied for the same
		// properties.
		body.setRequestUUID(f.format(PichackChequeInquiryField.RQUID));
		body.setStatus((StatusDetail) f.parseValue(PichackChequeInquiryField.RESULT_CODE, StatusConverter.getInstance()));
		msg.setBody(body);
		return msg;
	}
}
