/*
 * Fills the notification-login message from a TabletAccountNmlsInquiryRequest body with the
 * customer ID, a login flag, the authentication method and the notification log status.
 */
package com.teldetra.mobile.client;

import app.common.AuthType;
import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.NotificationLoginField;

public class LoginMapper extends LoginRequestBuilder {

	@Override
	protected MessageBuilder<NotificationLoginField> newMessageBuilder() {
		return new MessageBuilder<NotificationLoginField>(NotificationLoginField.class);
	}

	@Override
	protected MessageBuilder<NotificationLoginField> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		TabletAccountNmlsInquiryRequest loginRequest = (TabletAccountNmlsInquiryRequest) request.getBody();
		// The account number is trimmed first, so a null account number throws
		// NullPointerException here.
		builder.put(NotificationLoginField.CUSTOMER_ID, loginRequest.getAccountNo().trim());
		// Encodes the flag as 1 when enabled and 0 otherwise.
		builder.put(NotificationLoginField.LOGIN, loginRequest.isEnabled() == true ? 1 : 0);

		AuthType authType = request.getStatus().getListener();

		// Falls back to the static-password code when there is no auth type or its code is blank,
		// so this field is filled in both cases.
		if (null != authType && TextUtils.isNotBlank(authType.getCode())) {
			builder.put(NotificationLoginField.AUTHENTICATION_METHOD, authType.getCode());
		} else {
			builder.put(NotificationLoginField.AUTHENTICATION_METHOD, AuthType.STATIC_PASSWORD.getCode());
		}
		builder.put(NotificationLoginField.NOTIFICATION_MESSAGE_LOG_STATUS, loginRequest.getNotificationLogStatus());
		return builder;
	}

}
