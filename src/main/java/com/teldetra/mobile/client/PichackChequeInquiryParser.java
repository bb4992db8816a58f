/*
 * Parses a cheque inquiry reply that mixes fixed fields with an embedded JSON object. The text
 * from the first "{" to the last "}" is cut out; for example, "ABC{"x":1}" yields {"x":1}. Gson
 * then deserializes it into a PichackChequeInquiryByIssuerResponse, with Date fields read through
 * DateConverter. A message without "{" makes indexOf return -1, and substring then throws
 * StringIndexOutOfBoundsException. The request id and result code are read afterwards from the
 * same message by a MessageParser keyed by PichackChequeInquiryField.
 */
package com.teldetra.mobile.client;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.teldetra.mobile.common.DateConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PichackChequeInquiryField;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

import java.util.Date;

public class PichackChequeInquiryParser extends AbstractResponseHandler {

	private PichackChequeInquiryByIssuerResponse parseResponseLine(String responseLine) {
		// A new Gson is built on every call; the TypeToken gives Gson the target type.
		return new GsonBuilder()
				.registerTypeAdapter(Date.class, new DateConverter()).create()
				.fromJson(responseLine,
						new TypeToken<PichackChequeInquiryByIssuerResponse>() {}
								.getType());
	}

	@Override
	protected Class getResponseType() {
		return PichackChequeInquiryByIssuerResponse.class;
	}
	
	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage<>();
		// The parser is raw-typed, so parseValue returns Object and the status needs the
		// StatusDetail cast below.
		MessageParser responseMessageParser = new MessageParser<>(PichackChequeInquiryField.class, message);
		
		new PichackChequeInquiryByIssuerResponse();
		// the JSON body sits between the first "{" and the last "}"
		PichackChequeInquiryByIssuerResponse pichackChequeInquiryByIssuerResponse = 
				parseResponseLine( 
						message.substring(message.indexOf("{"), message.lastIndexOf("}") + 1) );
		// The request id and status are set after Gson has run, so they replace any same-named
		// values that came from the JSON.
		pichackChequeInquiryByIssuerResponse.setRequestUUID( 
				responseMessageParser.format(PichackChequeInquiryField.RQUID) );
		pichackChequeInquiryByIssuerResponse.setStatus( 
				(StatusDetail) responseMessageParser.parseValue(PichackChequeInquiryField.RESULT_CODE, 
						StatusConverter.getInstance()) );
		
		envelope.setBody(pichackChequeInquiryByIssuerResponse);
		return envelope;
	}
}
