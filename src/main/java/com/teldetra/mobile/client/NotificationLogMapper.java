/*
 * Maps a NotificationLogConfirmRequest onto a UserNameField message, putting the sequence under
 * the log-status field and the message text under the real-user-name field. No second-level
 * password is required.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.UserNameField;

import app.common.ResponseEnvelope;

public class NotificationLogMapper extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(UserNameField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope requestEnvelope, MessageBuilder msg) {
		NotificationLogConfirmRequest request = (NotificationLogConfirmRequest) requestEnvelope.getBody();
		// The sequence is boxed through Integer.valueOf before it is put.
		msg.put(UserNameField.NOTIFICATION_MESSAGE_LOG_STATUS, Integer.valueOf(request.getSequence()));
		msg.put((Enum) UserNameField.REAL_USER_NAME, (Object) request.getMessage());
		return msg;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return false;
	}
}
