/*
 * Request body carrying an activation code under the ACTIVATION_CODE service type;
 * ActivationCodeMapper reads it along with the inherited request UUID and username.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class ActivationCodeRequest extends BaseRequest{

	private String activationCode;
	
	public String getActivationCode() {
		return activationCode;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.ACTIVATION_CODE;
	}

}
