/*
 * Parses an extended account inquiry response into an ExtendedMessage whose body is an
 * AccountListResponse with the request UUID, the status and the account list. The header fields
 * come from a MessageParser over ExtendedAccountField, and getResponseType names the same class
 * that buildResponse creates.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.ExtendedAccountField;
import com.teldetra.mobile.common.MessageParser;

public class ExtendedAccountInquiryTask extends AbstractResponseHandler {
	@Override
	protected Class getResponseType() {
		return AccountListResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(final String detail) {
		final ExtendedMessage envelope = new ExtendedMessage();
		final MessageParser message =
			new MessageParser<ExtendedAccountField>(ExtendedAccountField.class, detail);
		final AccountListResponse entity = new AccountListResponse();
		entity.setRequestUUID(message.format(ExtendedAccountField.RQUID));
		// The parser is used as a raw type, so the StatusConverter result for RESULT_CODE is cast
		// to StatusDetail.
		entity.setStatus((StatusDetail) message.parseValue(
			ExtendedAccountField.RESULT_CODE, StatusConverter.getInstance()));
		// The list is parsed from the whole detail string with ExtendedAccountConverter, not through
		// the header message.
		entity.setAccounts(MessageParser.parseList(ExtendedAccountField.EXTENDED_ACCOUNT,
			ExtendedAccountConverter.getInstance(), detail));
		envelope.setBody(entity);
		return envelope;
	}
}
