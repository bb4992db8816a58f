/*
 * Parses a ResponseHeaderField string into an AchTransferModResponseTask. It fills only the
 * request id and the status decoded from RESULT_CODE, and returns it as the header of an
 * ExtendedMessage.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseHeaderField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

public class RequestStatusResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return AchTransferModResponseTask.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage message = new ExtendedMessage();
		MessageParser formatter = new MessageParser(
				ResponseHeaderField.class, response);

		// Only the base id and status fields are set; any other field of the task keeps its
		// default.
		AchTransferModResponseTask req = new AchTransferModResponseTask();
		req.setRequestUUID(formatter.format(ResponseHeaderField.RQUID));
		StatusDetail status = (StatusDetail) formatter.parseValue(ResponseHeaderField.RESULT_CODE,
				StatusConverter.getInstance());
		req.setStatus(status);
		message.setMessageRequestHeader(req);
		return message;
	}
}
