/*
 * Response to a cheque registration, typed as BaseErrorResponse<String>, that reports the
 * cheque-register service type and adds no fields.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeRegisterResponse extends BaseErrorResponse<String> {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_REGISTER;
	}

}
