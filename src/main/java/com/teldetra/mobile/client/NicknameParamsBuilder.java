/*
 * Fills a UsernameField message with the nickname and username of a NicknameModRequest body and
 * requires a second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.UsernameField;

public class NicknameParamsBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<UsernameField>(UsernameField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(final ResponseEnvelope envelope, final MessageBuilder builder) {
		// The envelope body must be a NicknameModRequest, or the cast throws ClassCastException.
		final NicknameModRequest request = (NicknameModRequest) envelope.getBody();
		builder.put(UsernameField.NICKNAME, request.getNickname());
		// getUsername resolves to NicknameModRequest's own field.
		builder.put(UsernameField.USERNAME, request.getUsername());
		return builder;
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
