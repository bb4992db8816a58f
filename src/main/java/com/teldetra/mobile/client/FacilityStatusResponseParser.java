/*
 * Parses a raw reply laid out by ReplyCodeField into a DefaultAccountDeleteService with the
 * request UUID and a converted status, wrapped in an ExtendedMessage; getResponseType names the
 * same class.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ReplyCodeField;

public class FacilityStatusResponseParser extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return DefaultAccountDeleteService.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String response) {
		ExtendedMessage responseEntity = new ExtendedMessage();
		MessageParser<ReplyCodeField> format = new MessageParser<ReplyCodeField>(ReplyCodeField.class, response);

		DefaultAccountDeleteService entity = new DefaultAccountDeleteService();
		entity.setRequestUUID(format.format(ReplyCodeField.RQUID));
		// StatusConverter turns the result code text into the status object; no other reply field
		// is read.
		entity.setStatus(format.parseValue(ReplyCodeField.RESULT_CODE, StatusConverter.getInstance()));

		responseEntity.setBody(entity);

		return responseEntity;
	}

}
