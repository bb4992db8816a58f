/*
 * Turns raw response text into an ExtendedMessage whose body is a CardAccountModResponse with its
 * request UUID and status filled in.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.CardAccountModResponseField;

/**
 * Same steps as the header-based parsers, but RQUID and RESULT_CODE are read through the
 * CardAccountModResponseField layout instead of ResponseHeaderField.
 */
public class CardAccountModResponseParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return CardAccountModResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String data) {
		ExtendedMessage envelope = new ExtendedMessage();
		// One MessageParser over the whole data string serves both field reads below.
		MessageParser fmt = new MessageParser(CardAccountModResponseField.class, data);
		CardAccountModResponse resp = new CardAccountModResponse();
		resp.setRequestUUID(fmt.format(CardAccountModResponseField.RQUID));
		// StatusConverter turns the raw RESULT_CODE text into the status value, and the cast to
		// StatusDetail relies on that converter's output type.
		resp.setStatus((StatusDetail) fmt.parseValue(CardAccountModResponseField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(resp);
		return envelope;
	}
}
