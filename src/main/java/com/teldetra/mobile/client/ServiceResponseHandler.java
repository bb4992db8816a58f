/*
 * Turns a service response line into an envelope whose RecordDeleteRequest header holds the
 * request id, status and record id. Through the inherited parse, error and successful lines reach
 * buildResponse. Other failures get a RecordDeleteRequest made by reflection that carries only
 * status and request id, so that class must be assignable to StatusData.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.RecServiceHeaderField;
import com.teldetra.mobile.common.StringTrimConverter;
import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;

public class ServiceResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return RecordDeleteRequest.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String value) {
		final ExtendedMessage response = new ExtendedMessage();
		final MessageParser<RecServiceHeaderField> template = new MessageParser<RecServiceHeaderField>(
				RecServiceHeaderField.class, value);
		final RecordDeleteRequest header = new RecordDeleteRequest();
		header.setRequestUUID(template.format(RecServiceHeaderField.RQUID));
		header.setStatus(template.parseValue(RecServiceHeaderField.RESULT_CODE,
				StatusConverter.getInstance()));
		// The record id is trimmed by StringTrimConverter before it is stored.
		header.setRecordId(template.parseValue(RecServiceHeaderField.REC_SERVICE_ID,
				StringTrimConverter.getInstance()));
		response.setMessageRequestHeader(header);
		return response;
	}

}
