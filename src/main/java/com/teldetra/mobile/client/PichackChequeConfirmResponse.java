/*
 * An error-capable reply with a String payload for receiver cheque confirmation.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeConfirmResponse extends BaseErrorResponse<String> {
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_CONFIRM_BY_RECEIVER;
	}
}
