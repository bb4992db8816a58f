/*
 * Builds the activation-code message from an ActivationCodeRequest's request UUID, username and
 * activation code, then appends a service field carrying the body's service code.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.ActivationField;
import com.teldetra.mobile.common.FieldEntry;
import com.teldetra.mobile.common.IsoField;
import com.teldetra.mobile.common.MessageBuilder;

public class ActivationCodeMapper extends BaseRequestBuilder {

	@Override
	public String execute(ResponseEnvelope request) {
		MessageBuilder<ActivationField> message = fillBuilder(request, newMessageBuilder());
		// Appended after fillBuilder has put the request fields, so the service code follows them;
		// for an ActivationCodeRequest body it is the ACTIVATION_CODE code.
		message.append(new FieldEntry(IsoField.SERVICE, true), request.getBody().getServiceAttribute().getCode());

		// The return drops everything from the last comma on, so a built string "A,B," becomes
		// "A,B"; with no comma, lastIndexOf gives -1 and substring throws.
		String retVal = message.build();

		// cut off the trailing separator
		return retVal.substring(0, retVal.lastIndexOf(","));
	}

	@Override
	protected MessageBuilder<ActivationField> newMessageBuilder() {
		return new MessageBuilder<ActivationField>(ActivationField.class);
	}

	@Override
	protected MessageBuilder<ActivationField> fillBuilder(ResponseEnvelope request, MessageBuilder builder) {
		ActivationCodeRequest activationRequest = (ActivationCodeRequest) request.getBody();
		builder.put(ActivationField.RQUID, activationRequest.getRequestUUID());
		builder.put(ActivationField.USERNAME, activationRequest.getUsername());
		builder.put(ActivationField.ACTIVATION_CODE, activationRequest.getActivationCode());
		return builder;
	}

}
