/*
 * Recurring transfer request tagged REC_XFER_MOD, the type that RecurringTransferRequestMapper
 * casts its envelope body to.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecurringTransferModifyRequest extends RecurringTransferRequest {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_XFER_MOD;
	}
}
