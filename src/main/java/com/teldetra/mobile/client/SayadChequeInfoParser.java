/*
 * Parses the Sayad cheque info reply, which embeds a JSON object, into a SayadChequeInfoResponse.
 * The text from the first OPEN_BRACE to the last CLOSE_BRACE is deserialized by a plain Gson. The
 * request id and status are then read from the same message through a MessageParser keyed by
 * SayadChequeField.
 */
package com.teldetra.mobile.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.SayadChequeField;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class SayadChequeInfoParser extends AbstractResponseHandler {

	/**
	 * Brace markers, set in the constructor and used to cut the JSON out of the message.
	 */
	public final String OPEN_BRACE;
	public final String CLOSE_BRACE;
	
	public SayadChequeInfoParser() {
		OPEN_BRACE = "{";
		CLOSE_BRACE = "}";
	}
	
	private SayadChequeInfoResponse parseResponseLine(String responseLine) {
		return new Gson().fromJson(responseLine,
						new TypeToken<SayadChequeInfoResponse>() {}.getType());
	}
	
	@Override
	protected Class getResponseType() {
		return SayadChequeInfoResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage<>();
		MessageParser<SayadChequeField> responseMessageParser = new MessageParser<>(SayadChequeField.class, message);
		// For "AB{"a":{"b":1}}Z" the first "{" is at 2 and the last "}" at 14, so substring(2, 15)
		// keeps {"a":{"b":1}} with the nested braces intact. A message without "{" makes indexOf
		// return -1, and substring then throws StringIndexOutOfBoundsException.
		SayadChequeInfoResponse response = parseResponseLine( 
				message.substring(message.indexOf(OPEN_BRACE), message.lastIndexOf(CLOSE_BRACE) + CLOSE_BRACE.length()) );
		response.setRequestUUID( responseMessageParser.format(SayadChequeField.RQUID) );
		response.setStatus( responseMessageParser.parseValue(SayadChequeField.RESULT_CODE, 
				StatusConverter.getInstance()) );
		envelope.setBody(response);
		return envelope;
	}
}
