/*
 * Sign-off request tagged SIGN_OFF that overrides the username accessors to use its own private
 * field.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class SignOffRequest extends BaseRequest {
	private String username;

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SIGN_OFF;
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(final String username) {
		this.username = username;
	}
}
