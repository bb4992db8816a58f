package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Activation request sent as ACTIVATION.
 */
public class ActivationRequest extends BaseRequest {
	private String username;
	private String activationCode;

	/**
	 * Sent as CLIENT_KEY. It is apart from the inherited getUsername, so the two can differ.
	 */
	public String getClientKey() {
		return username;
	}

	public void setClientKey(final String username) {
		this.username = username;
	}

	public void setActivationCode(final String activationCode) {
		this.activationCode = activationCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.ACTIVATION;
	}

	public String getActivationCode() {
		return activationCode;
	}
}
