/*
 * Builds the access-parameter request. The MobileAccessParam-keyed builder receives the username
 * field, and BaseRequestBuilder adds the common headers. Because a second-level password is
 * required here, execute throws ValidationException when the target account password is missing or
 * blank.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import app.common.TextUtils;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.MobileAccessParam;

public class AccessParamRequestBuilder extends BaseRequestBuilder {

	@Override
	protected com.teldetra.mobile.common.MessageBuilder newMessageBuilder() {
		return new MessageBuilder<MobileAccessParam>(MobileAccessParam.class);
	}

	@Override
	protected com.teldetra.mobile.common.MessageBuilder fillBuilder(final ResponseEnvelope response, final com.teldetra.mobile.common.MessageBuilder builder) {
		// The envelope body must be an AccessParamAddRequest, or this cast throws
		// ClassCastException.
		AccessParamAddRequest request = (AccessParamAddRequest) response.getBody();
		// Separators are stripped from the payload username before it is sent as ACCESS_PARAM.
		builder.put(MobileAccessParam.ACCESS_PARAM, TextUtils.removeSeparators(request.getPayload().getUsername()));
		return builder;
	}

	/** {@inheritDoc} */
	@Override
	protected boolean isSecondLevelPasswordRequired() {
		return true;
	}
}
