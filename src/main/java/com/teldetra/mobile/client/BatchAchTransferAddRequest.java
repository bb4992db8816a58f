/*
 * Fixes a recurring add request to REC_BATCH_ACH_XFER_ADD; subclasses cannot override it.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class BatchAchTransferAddRequest extends RecAddRequest {
	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_BATCH_ACH_XFER_ADD;
	}
}
