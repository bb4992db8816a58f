/*
 * Request body for the SIGN_ON_TOKEN_INQ service carrying a real username and a requesting channel
 * code; SignOnTokenInquiryParamsBuilder copies both into request header fields unchanged.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class SignOnTokenInquiryRequest extends BaseRequest {

	private String realUsername;
	private String requestingChannelCode;

	public String getRealUsername() {
		return realUsername;
	}

	public String getRequestingChannelCode() {
		return requestingChannelCode;
	}

	public void setRequestingChannelCode(String requestingChannelCode) {
		this.requestingChannelCode = requestingChannelCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SIGN_ON_TOKEN_INQ;
	}

	public void setRealUsername(String realUsername) {
		this.realUsername = realUsername;
	}

}
