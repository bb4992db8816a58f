/*
 * Builds a response envelope from a response line by reading the result code and request id at
 * their ResultHeaderField positions into a PinPasswordAddRequest header.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResultHeaderField;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class DefaultResponseHandler extends AbstractInquiryParser {

	@Override
	protected Class getResponseType() {
		return PinPasswordAddRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String value) {
		final ExtendedMessage response = new ExtendedMessage();
		final MessageParser<ResultHeaderField> template = new MessageParser<ResultHeaderField>(ResultHeaderField.class,
				value);
		// The header is created directly here, so it is a PinPasswordAddRequest whatever
		// getResponseType returns.
		final PinPasswordAddRequest header = new PinPasswordAddRequest();
		// RESULT_CODE goes through StatusConverter to become a status, while RQUID is taken as
		// formatted text with no converter.
		header.setStatus(template.parseValue(ResultHeaderField.RESULT_CODE,
				StatusConverter.getInstance()));
		header.setRequestUUID(template.format(ResultHeaderField.RQUID));
		response.setMessageRequestHeader(header);
		return response;
	}

}
