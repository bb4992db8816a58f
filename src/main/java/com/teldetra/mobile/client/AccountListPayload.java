/*
 * Holds a list of AuthenticationRequest entries as the accounts of a status-carrying payload, set
 * and read through plain accessors.
 */
package com.teldetra.mobile.client;

import java.util.List;

import app.common.AbstractStatusData;

public class AccountListPayload extends AbstractStatusData{

	private List<AuthenticationRequest> accounts;

	public List<AuthenticationRequest> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<AuthenticationRequest> accounts) {
		this.accounts = accounts;
	}
}
