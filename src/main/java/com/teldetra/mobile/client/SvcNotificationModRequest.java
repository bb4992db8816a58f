/*
 * Request carrying one SerializableResponse as its notification and reporting the
 * SVC_NOTIFICATION_MOD service through a final override.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class SvcNotificationModRequest extends BaseRequest {
	private SerializableResponse notification;

	public SerializableResponse getNotification() {
		return notification;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_NOTIFICATION_MOD;
	}

	public void setNotification(SerializableResponse username) {
		this.notification = username;
	}
}
