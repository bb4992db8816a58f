/*
 * Builds an AuthenticationMethodParam message from a SecAuthMethodModRequest by writing the code
 * of its AuthType, and marks the request as needing a second-level password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.AuthenticationMethodParam;
import com.teldetra.mobile.common.MessageBuilder;

public class SecAuthMethodRequestBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(AuthenticationMethodParam.class);
	}

	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope, MessageBuilder builder) {
		SecAuthMethodModRequest req = (SecAuthMethodModRequest) envelope.getBody();
		// authMethod must be set; a null AuthType throws NullPointerException at getCode.
		builder.put(AuthenticationMethodParam.AUTHENTICATION_METHOD_CODE, req.getAuthMethod().getCode());
		return builder;
	}

}
