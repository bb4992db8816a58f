/*
 * Parses a statement reply into an AccountStatementResponse wrapped in an ExtendedMessage. The
 * statement list is converted through BalanceEntryConverter, and the request UUID and status are
 * then read through one MessageParser.
 */
package com.teldetra.mobile.client;

import app.common.ExtendedEnvelope;
import app.common.ExtendedMessage;
import app.common.StatusConverter;
import app.common.StatusDetail;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StatementResponseFields;

public class StatementResponseHandler extends AbstractResponseHandler {

	/**
	 * Passed to the converter's reversed setting on every parse; defaults to true until
	 * setUseCache changes it.
	 */
	private boolean useCache = true;

	@Override
	protected Class getResponseType() {
		return AccountStatementResponse.class;
	}

	@Override
	protected ExtendedEnvelope buildResponse(String message) {
		ExtendedMessage envelope = new ExtendedMessage();
		MessageParser formatter = new MessageParser<>(StatementResponseFields.class, message);
		AccountStatementResponse response = new AccountStatementResponse();
		BalanceEntryConverter converter = BalanceEntryConverter.getInstance();
		// Set before parseList, so the list is converted with this handler's flag.
		converter.setReversed(useCache);
		response.setStatements(
				MessageParser.parseList(StatementResponseFields.STATEMENTS, converter, message));
		response.setRequestUUID(formatter.format(StatementResponseFields.RQUID));
		response.setStatus(
				(StatusDetail) formatter.parseValue(StatementResponseFields.RESULT_CODE, StatusConverter.getInstance()));
		envelope.setBody(response);
		return envelope;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}
}
