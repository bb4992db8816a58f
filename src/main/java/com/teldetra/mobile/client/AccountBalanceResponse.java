/*
 * Carries a parsed reply's status data plus the ledger balance, which stays null until a parser
 * sets it.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class AccountBalanceResponse extends AbstractStatusData {

	private Long ledgerBalance;

	public Long getLedgerBalance() {
		return ledgerBalance;
	}

	public void setLedgerBalance(Long ledgerBalance) {
		this.ledgerBalance = ledgerBalance;
	}

}
