/*
 * Request body for the SVC_SEC_AUTH_METHOD_MOD service carrying the chosen AuthType; its service
 * type method is final.
 */
package com.teldetra.mobile.client;

import app.common.AuthType;
import app.common.BaseRequest;
import app.common.ServiceType;

public class SecAuthMethodModRequest extends BaseRequest {

	/**
	 * Read by SecAuthMethodRequestBuilder, which sends its code.
	 */
	private AuthType authMethod;

	public AuthType getAuthMethod() {
		return authMethod;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.SVC_SEC_AUTH_METHOD_MOD;
	}

	public void setAuthMethod(AuthType authMethod) {
		this.authMethod = authMethod;
	}

}
