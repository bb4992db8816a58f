/*
 * Parses an AccountsListField reply into an AccountModificationRequest body carrying the request
 * UUID, the status and the list of accounts, and wraps it in an ExtendedMessage.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.AccountsListField;
import com.teldetra.mobile.common.MessageParser;

/**
 * This class extracts request and response data from response string and puts
 * it in a corresponding holder object
 */
public class AccountInfoResponseHandler extends AbstractResponseHandler {

	@Override
	protected Class getResponseType() {
		return AccountModResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedEnvelope envelope = new ExtendedMessage<>();
		MessageParser formatter = new MessageParser<>(AccountsListField.class, message);
		AccountModificationRequest response = new AccountModificationRequest();
		response.setRequestUUID(formatter.format(AccountsListField.RQUID));
		response.setStatus((StatusDetail) formatter.parseValue(AccountsListField.RESULT_CODE, StatusConverter.getInstance()));
		// The account list is read by the static parseList from the whole raw message rather than
		// through the formatter, and AccountInfoConverter turns each entry into an object.
		response.setAccounts(
				MessageParser.parseList(AccountsListField.ACCOUNTS2, AccountInfoConverter.getInstance(), message));
		envelope.setBody(response);
		return envelope;
	}
}
