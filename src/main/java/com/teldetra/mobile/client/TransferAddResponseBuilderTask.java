/*
 * Parses a header-only response for adding a recurring transfer into an ExtendedMessage whose body
 * is a TransferAddResponseTask. Only the request UUID and the StatusConverter-mapped RESULT_CODE
 * are read, through a MessageParser over ResponseHeaderField. getResponseType names the same class
 * that buildResponse creates.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.ResponseHeaderField;

public class TransferAddResponseBuilderTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return TransferAddResponseTask.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String detail) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<ResponseHeaderField>(ResponseHeaderField.class, detail);
		final TransferAddResponseTask entity = new TransferAddResponseTask();
		entity.setRequestUUID(message.format(ResponseHeaderField.RQUID));
		entity.setStatus((StatusDetail) message.parseValue(
			ResponseHeaderField.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(entity);
		return envelope;
	}
}
