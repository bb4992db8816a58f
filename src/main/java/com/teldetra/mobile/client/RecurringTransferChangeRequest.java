package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Shares REC_XFER_MOD with RecurringTransferModifyRequest but builds on RecurringTransferRequest2.
 */
public class RecurringTransferChangeRequest extends RecurringTransferRequest2 {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_XFER_MOD;
	}
}
