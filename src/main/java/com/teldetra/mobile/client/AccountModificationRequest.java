/*
 * Carries the AuthenticationRequest accounts to be modified and reports the tablet
 * account-modification service type.
 */
package com.teldetra.mobile.client;

import java.util.List;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class AccountModificationRequest extends AbstractStatusData {

	private List<AuthenticationRequest> accounts;
	public List<AuthenticationRequest> getAccounts() {
		return accounts;
	}

	/**
	 * The service type is fixed and does not depend on the accounts list, which may be null.
	 */
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TABLET_SVC_ACCOUNT_MOD;
	}

	public void setAccounts(List<AuthenticationRequest> accounts) {
		this.accounts = accounts;
	}
}
