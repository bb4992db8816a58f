/*
 * Request confirming a notification-log entry; it carries a sequence number and message text.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class NotificationLogConfirmRequest extends BaseRequest {
 
	/**
	 * A primitive int, so it reads 0 rather than null when never set.
	 */
	private int sequence;
	
	private String message;


	public int getSequence() {
		return sequence;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.NOTIFICATION_MESSAGE_LOG_CONFIRM;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
