/*
 * Reads a fixed-field reply buffer into an RtgsTransferAddRequest wrapped in an ExtendedMessage.
 * One MessageParser over the buffer supplies each value through the converter given at each call,
 * and the type reported by getResponseType matches the body built here.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.RtgsTransferResponseField;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccountBalanceResponseParser extends AbstractResponseHandler {

	/** {@inheritDoc} */
	@Override
	protected Class getResponseType() {
		return RtgsTransferAddRequest.class;
	}

	/** {@inheritDoc} */
	@Override
	protected ExtendedEnvelope buildResponse(String buffer) {
		ExtendedMessage msg = new ExtendedMessage();
		MessageParser f = new MessageParser<RtgsTransferResponseField>(RtgsTransferResponseField.class, buffer);
		RtgsTransferAddRequest r = new RtgsTransferAddRequest();
		// The parsed BALANCE value becomes the lower bound of a fresh LongRange, which is set as
		// the body's receiver; the upper bound is left unset.
		final LongRange receiver = new LongRange();
		receiver.setLower((Long) (f.parseValue(RtgsTransferResponseField.BALANCE, LongConverter.getInstance())));
		r.setReceiver(receiver);
		r.setDescription((String) (f.parseValue(RtgsTransferResponseField.FOLLOWUP_CODE, StringTrimConverter.getInstance())));
		// RQUID is copied through format with no converter, while the other fields go through one.
		r.setRequestUUID(f.format(RtgsTransferResponseField.RQUID));
		r.setStatus((StatusDetail) f.parseValue(RtgsTransferResponseField.RESULT_CODE, StatusConverter.getInstance()));
		msg.setBody(r);
		return msg;
	}
}
