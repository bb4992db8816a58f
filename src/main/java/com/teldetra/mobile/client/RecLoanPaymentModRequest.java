/*
 * Keeps the RecAddRequest fields but reports REC_LOAN_PAYMENT_MOD as its final service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecLoanPaymentModRequest extends RecAddRequest {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_LOAN_PAYMENT_MOD;
	}
}
