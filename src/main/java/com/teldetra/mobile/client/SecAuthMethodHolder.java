/*
 * Status-carrying data object that holds one AuthType as the authentication method, with plain
 * accessors.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.AuthType;

public class SecAuthMethodHolder extends AbstractStatusData {

	private AuthType authMethod;

	public AuthType getAuthMethod() {
		return authMethod;
	}

	public void setAuthMethod(AuthType authMethod) {
		this.authMethod = authMethod;
	}

}
