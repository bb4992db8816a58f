/*
 * Turns a reply into a RecBatchAchXferAddRequest body that holds the request UUID and the
 * converted status, and wraps that body in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseHeaderField;

public class BatchResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return RecBatchAchXferAddRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage();
		// Only the RQUID and RESULT_CODE fields are read, so the body gets no other values here.
		MessageParser formatter = new MessageParser<>(ResponseHeaderField.class, message);
		RecBatchAchXferAddRequest response = new RecBatchAchXferAddRequest();
		response.setRequestUUID(formatter.format(ResponseHeaderField.RQUID));
		response.setStatus((StatusDetail) formatter.parseValue(ResponseHeaderField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(response);
		return envelope;
	}
}
