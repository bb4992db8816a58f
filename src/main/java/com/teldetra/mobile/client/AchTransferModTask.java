/*
 * Recurring-modification request fixed to REC_ACH_XFER_MOD by a final override.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class AchTransferModTask extends RecModRequest {
	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_ACH_XFER_MOD;
	}
}
