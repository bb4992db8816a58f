package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageFormat2;
import com.teldetra.mobile.common.ResultOnlyFields;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;

/**
 * Only the result code is read; the request id and username of SignOffRequest2 are never set here.
 */
public class SignOffResponseBuilder extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return SignOffRequest2.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage header = new ExtendedMessage();
		MessageFormat2 formatter = new MessageFormat2(
				ResultOnlyFields.class, response);

		SignOffRequest2 req = new SignOffRequest2();

		// The status goes through SignOffRequest2's own overridden setter.
		StatusDetail status = (StatusDetail) formatter.parseValue(ResultOnlyFields.RESULT_CODE,
				StatusConverter.getInstance());
		req.setStatus(status);
		header.setMessageRequestHeader(req);
		return header;
	}
}
