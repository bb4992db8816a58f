/*
 * Holds an account number, nickname and default account for TABLET_SVC_ACCOUNT_MOD, stored as
 * given. AccountModRequestBuilder later strips separators from both account values.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class TabletSvcAccountModRequest extends BaseRequest {
	private String accountNo;
	private String nickName;
	private String defaultAccount;

	public String getNickName() {
		return nickName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setDefaultAccount(String defaultAccount) {
		this.defaultAccount = defaultAccount;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TABLET_SVC_ACCOUNT_MOD;
	}

	public String getDefaultAccount() {
		return defaultAccount;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
