/*
 * Status data carrying an account number and a single Notice, filled by
 * SmsNotificationInquiryTask; it adds no service tag of its own.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class SmsNotificationRequest extends AbstractStatusData {
	private String accountNo;
	private Notice smsNotification;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(final String accountNo) {
		this.accountNo = accountNo;
	}

	public void setSmsNotification(final Notice smsNotification) {
		this.smsNotification = smsNotification;
	}

	public Notice getSmsNotification() {
		return smsNotification;
	}
}
