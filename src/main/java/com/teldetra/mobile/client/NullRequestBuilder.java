/*
 * Both hooks return null, so a caller that chains them gets a null builder rather than a message.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;

public class NullRequestBuilder extends BaseRequestBuilder {
	@Override
	protected MessageBuilder newMessageBuilder() {
		return null;
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		return null;
	}
}
