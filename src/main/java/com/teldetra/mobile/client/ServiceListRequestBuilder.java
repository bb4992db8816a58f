/*
 * Builds an ActivationRequestField message from an ActivationRequest body. It overrides execute to
 * add the service code and trim the built text.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.FieldEntry;
import com.teldetra.mobile.common.IsoField;
import com.teldetra.mobile.common.ActivationRequestField;
import com.teldetra.mobile.common.MessageBuilder;
import app.common.ResponseEnvelope;
import app.common.TextUtils;

public class ServiceListRequestBuilder extends BaseRequestBuilder {

	@Override
	public String execute(ResponseEnvelope env) {
		MessageBuilder builder = fillBuilder(env, newMessageBuilder());
		// The service entry is appended after the filled fields, taking its code from the body's
		// service attribute.
		builder.append(new FieldEntry(IsoField.SERVICE, true), env.getBody().getServiceAttribute().getCode());

		final String original = builder.build();
		// Everything from the last comma onward is dropped, so "a,b," becomes "a,b" and "a,b,c"
		// becomes "a,b". Text with no comma makes lastIndexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		return original.substring(0, original.lastIndexOf(","));
	}

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder(ActivationRequestField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope env, MessageBuilder builder) {
		ActivationRequest req = (ActivationRequest) env.getBody();
		builder.put(ActivationRequestField.RQUID, req.getRequestUUID());
		builder.put(ActivationRequestField.USERNAME, req.getUsername());
		// The MOBILE_NO slot is filled with the activation code, with separators removed.
		builder.put(ActivationRequestField.MOBILE_NO, TextUtils.removeSeparators(req.getActivationCode()));
		builder.put(ActivationRequestField.CLIENT_KEY, req.getClientKey());
		return builder;
	}
}
