/*
 * Holds a facility number and a SequenceCode of SMS settings for service type
 * SVC_EXTEND_SMS_NOTIFICATION.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.SequenceCode;
import app.common.BaseRequest;
import app.common.ServiceType;

public class SmsNotificationExtendRequest extends BaseRequest {
	private String facilityNo;
	private SequenceCode smsSettings;

	public String getFacilityNo() {
		return facilityNo;
	}

	/**
	 * The parameter is named accountNo, but it sets facilityNo.
	 */
	public void setFacilityNo(String accountNo) {
		this.facilityNo = accountNo;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_EXTEND_SMS_NOTIFICATION;
	}

	public void setSmsSettings(SequenceCode smsSettings) {
		this.smsSettings = smsSettings;
	}

	public SequenceCode getSmsSettings() {
		return smsSettings;
	}
}
