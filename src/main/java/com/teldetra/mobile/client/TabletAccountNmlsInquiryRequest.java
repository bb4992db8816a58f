/*
 * Account inquiry under TABLET_ACCOUNT_NMLS_INQ with an int notification log status, 0 until set,
 * which LoginMapper copies into its login message.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TabletAccountNmlsInquiryRequest extends TabletAccountInquiry {

	private int notificationLogStatus;

	public void setNotificationLogStatus(int notificationLogStatus) {
		this.notificationLogStatus = notificationLogStatus;
	}

	public int getNotificationLogStatus() {
		return notificationLogStatus;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TABLET_ACCOUNT_NMLS_INQ;
	}
}
