package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultOnlyFields;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

/**
 * Only the result code is read; the request id and username of SignOffResponse are never set here.
 */
public class SignOffResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return SignOffResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage header = new ExtendedMessage();
		MessageParser formatter = new MessageParser(
				ResultOnlyFields.class, response);

		SignOffResponse req = new SignOffResponse();

		// The status goes through SignOffResponse's own overridden setter.
		StatusDetail status = (StatusDetail) formatter.parseValue(ResultOnlyFields.RESULT_CODE,
				StatusConverter.getInstance());
		req.setStatus(status);
		header.setMessageRequestHeader(req);
		return header;
	}
}
