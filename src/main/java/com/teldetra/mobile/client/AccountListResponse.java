/*
 * Holds a status result plus a list of BooleanFlagRequest entries, filled by
 * ExtendedAccountInquiryTask, and tags itself with SVC_DEFAULT_EB_ACCOUNT_INQ.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class AccountListResponse extends AbstractStatusData {
	private List<BooleanFlagRequest> accounts;

	public List<BooleanFlagRequest> getAccounts() {
		return accounts;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_DEFAULT_EB_ACCOUNT_INQ;
	}

	public void setAccounts(final List<BooleanFlagRequest> accounts) {
		this.accounts = accounts;
	}
}
