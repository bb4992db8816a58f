package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Represents a request to modify a scheduled transfer operation.
 */
public class TransferModRequest extends RecModRequest {
	/**
	 * Same service type as TransferModResponse, which has a different base.
	 */
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_TRANSFER_MOD;
	}
}
