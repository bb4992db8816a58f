/*
 * Builds the OTP verification message. The only field it fills is the request's one-time password.
 */
package com.teldetra.mobile.client;

import app.common.ResponseEnvelope;
import com.teldetra.mobile.common.MessageBuilder;
import com.teldetra.mobile.common.OtpField;

public class OtpSmsVerifyRequestBuilder extends BaseRequestBuilder {

	@Override
	protected MessageBuilder newMessageBuilder() {
		return new MessageBuilder<OtpField>(OtpField.class);
	}

	@Override
	protected MessageBuilder fillBuilder(ResponseEnvelope envelope,
			MessageBuilder builder) {
		// The body must be an OtpSmsVerifyRequest, or this cast throws ClassCastException.
		OtpSmsVerifyRequest otpRequest = (OtpSmsVerifyRequest) envelope
				.getBody();
		builder.put(OtpField.OTP_STRING, otpRequest.getOtp());
		return builder;
	}
}
