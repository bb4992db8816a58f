/*
 * Request body holding one account number under the SVC_VIEW_INFO_NOTIFICATION service type;
 * AccountNoMapper reads the number into its message.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class AccountNoRequest extends BaseRequest {
	
	private String accountNo;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_VIEW_INFO_NOTIFICATION;
	}
}
