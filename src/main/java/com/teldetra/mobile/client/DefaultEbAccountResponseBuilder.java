/*
 * Parses a ReplyCodeField-formatted string into a DefaultEbAccountModRequest. It reads only the
 * request id and the status from RESULT_CODE, then returns it as the header of an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ReplyCodeField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class DefaultEbAccountResponseBuilder extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return DefaultEbAccountModRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage header = new ExtendedMessage();
		MessageParser formatter = new MessageParser(ReplyCodeField.class, response);
		DefaultEbAccountModRequest req = new DefaultEbAccountModRequest();
		req.setRequestUUID(formatter.format(ReplyCodeField.RQUID));
		// StatusConverter turns the raw result code into a StatusDetail; the cast assumes
		// parseValue returns that type.
		StatusDetail status = (StatusDetail) formatter.parseValue(ReplyCodeField.RESULT_CODE,StatusConverter.getInstance());
		req.setStatus(status);
		header.setMessageRequestHeader(req);
		return header;
	}
}
