/*
 * Request tagged SVC_VERIFY_OTP_SMS that carries the one-time password to check.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class OtpSmsVerifyRequest extends BaseRequest {
	private String otp;

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_VERIFY_OTP_SMS;
	}

}
