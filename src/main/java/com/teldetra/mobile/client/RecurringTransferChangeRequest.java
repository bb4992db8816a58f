package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Shares REC_XFER_MOD with RecurringTransferModifyRequest but builds on RecurringTransferResponse.
 */
public class RecurringTransferChangeRequest extends RecurringTransferResponse {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_XFER_MOD;
	}
}
