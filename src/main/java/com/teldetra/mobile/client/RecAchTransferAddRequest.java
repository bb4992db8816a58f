/*
 * RecAddRequest pinned to the REC_ACH_XFER_ADD service type, which subclasses cannot override.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecAchTransferAddRequest extends RecAddRequest {

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.REC_ACH_XFER_ADD;
	}
	
}
