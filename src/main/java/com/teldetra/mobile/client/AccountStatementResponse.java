/*
 * Carries a parsed statement reply: the list of TransactionRecord entries, a result code string
 * and a header held as an AuthenticationRequest, on top of the inherited status data.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import java.util.List;

public class AccountStatementResponse extends AbstractStatusData {

	/**
	 * Kept as raw text, separately from the inherited status; StatementResponseHandler never sets
	 * it.
	 */
	private String resultCode;

	private List<TransactionRecord> statements;

	private AuthenticationRequest statementHeader;

	public void setStatements(List<TransactionRecord> statements) {
		this.statements = statements;
	}

	public List<TransactionRecord> getStatements() {
		return statements;
	}

	public String getResultCode() {
		return resultCode;
	}

	public AuthenticationRequest getStatementHeader() {
		return statementHeader;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setStatementHeader(AuthenticationRequest statementHeader) {
		this.statementHeader = statementHeader;
	}
}
