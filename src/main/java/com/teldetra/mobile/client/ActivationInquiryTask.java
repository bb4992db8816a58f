/*
 * Parses an activation response into an ExtendedMessage whose body is an ActivationTask carrying
 * only the request UUID and status. Both values come from a MessageParser over
 * HeaderResponseField, and getResponseType names the same class that buildResponse instantiates.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.HeaderResponseField;
import com.teldetra.mobile.common.MessageParser;

public class ActivationInquiryTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return ActivationTask.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String detail) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<HeaderResponseField>(HeaderResponseField.class, detail);
		final ActivationTask entity = new ActivationTask();
		entity.setRequestUUID(message.format(HeaderResponseField.RQUID));
		// The RESULT_CODE text becomes a StatusDetail through StatusConverter.
		entity.setStatus((StatusDetail) message.parseValue(
			HeaderResponseField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(entity);
		return envelope;
	}
}
