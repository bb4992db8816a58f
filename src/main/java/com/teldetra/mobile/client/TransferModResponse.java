/*
 * Inherits all transfer data from TransferAddResponseTask and only replaces the service type, with
 * REC_TRANSFER_MOD.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Represents a request to modify a scheduled transfer operation.
 */
public class TransferModResponse extends TransferAddResponseTask {
	/**
	 * Reports the same service type as TransferModRequest despite a different base.
	 */
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_TRANSFER_MOD;
	}
}
