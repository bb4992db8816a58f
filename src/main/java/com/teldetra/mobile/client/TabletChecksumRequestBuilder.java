/*
 * Fills a TabletChecksumField message from a TabletChecksumRequest body and from the envelope's
 * status. It sends the customer id, the login flag, the authentication method, the notification
 * log status and two checksum values.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.TabletChecksumField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.AuthType;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class TabletChecksumRequestBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(TabletChecksumField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		// The cast requires the envelope body to be a TabletChecksumRequest; any other type throws
		// ClassCastException.
		TabletChecksumRequest req = (TabletChecksumRequest) env.getBody();
		// trim() throws NullPointerException if the customer id is null.
		builder.put(TabletChecksumField.CUSTOMER_ID, req.getAccountNo().trim());
		// The login flag is sent as 1 for login and 0 otherwise.
		builder.put(TabletChecksumField.LOGIN, req.isEnabled() ? 1 : 0);

		// env.getStatus() must be non-null here or the call throws. getListener supplies the
		// AuthType that decides the method code below.
		final AuthType authType = env.getStatus().getListener();
		// Falls back to the static-password code when the status has no auth type or its code is
		// blank.
		if (authType != null && TextUtils.isNotBlank(authType.getCode()))
			builder.put(TabletChecksumField.AUTHENTICATION_METHOD, authType.getCode());
		else
			builder.put(TabletChecksumField.AUTHENTICATION_METHOD, AuthType.STATIC_PASSWORD.getCode());

		// These three values are passed through as the request holds them, with no trimming or
		// fallback.
		builder.put(TabletChecksumField.NOTIFICATION_MESSAGE_LOG_STATUS, req.getNotificationLogStatus());
		builder.put(TabletChecksumField.CHECKSUM, req.getAccountChecksum());
		builder.put(TabletChecksumField.DEVICE_ID, req.getSecondChecksum());

		return builder;
	}
}
