package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FieldEntry;
import com.teldetra.mobile.common.IsoField;
import com.teldetra.mobile.common.LoginField3;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils2;

public class ServiceListRequestBuilder extends BaseRequestBuilder {

	/**
	 * Builds the same fields as a request, appends the service code, then drops the text after the
	 * last comma.
	 */
	@Override
	public String execute(ResponseEnvelope env) {
		MessageBuilder builder = fillBuilder(env, newMessageBuilder());
		builder.append2(new FieldEntry(IsoField.SERVICE, true), env.getBody().getServiceAttribute().getCode());

		final String original = builder.build();
		// For "A,B,C" this yields "A,B"; with no comma, lastIndexOf gives -1 and substring throws.
		return original.substring(0, original.lastIndexOf(","));
	}

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(LoginField3.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		ActivationRequest req = (ActivationRequest) env.getBody();
		builder.put(LoginField3.RQUID, req.getRequestUUID());
		builder.put(LoginField3.USERNAME, req.getUsername());
		builder.put(LoginField3.MOBILE_NO, TextUtils2.removeSeparators(req.getActivationCode()));
		builder.put(LoginField3.CLIENT_KEY, req.getUsername2());
		return builder;
	}
}
