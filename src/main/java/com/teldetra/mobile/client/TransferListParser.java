/*
 * Parses the transfer list reply. A MessageParser reads RQUID and RESULT_CODE into a new
 * TransferListResponse. MessageParser.parseList turns the REC_XFERS section of the whole buffer
 * into the transfers list, converting each element through RecurringTransferConverter.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.RecXfersResponseFields;

public class TransferListParser extends AbstractResponseHandler {

	/** {@inheritDoc} */
	@Override
	protected Class getResponseType() {
		return TransferListResponse.class;
	}

	/** {@inheritDoc} */
	@Override
	protected ExtendedEnvelope buildResponse(String buffer) {
		ExtendedMessage msg = new ExtendedMessage();
		MessageParser f = new MessageParser<RecXfersResponseFields>(RecXfersResponseFields.class, buffer);
		TransferListResponse body = new TransferListResponse();
		body.setRequestUUID(f.format(RecXfersResponseFields.RQUID));
		body.setStatus((StatusDetail) f.parseValue(RecXfersResponseFields.RESULT_CODE, StatusConverter.getInstance()));
		// parseList is static and takes the raw buffer, not the parser instance created above.
		body.setTransfers(MessageParser.parseList(RecXfersResponseFields.REC_XFERS, RecurringTransferConverter.getInstance(), buffer));
		msg.setBody(body);
		return msg;
	}
}
