/*
 * Recurring-add request tagged REC_TRANSFER_ADD, read as the envelope body by
 * ScheduledPaymentParamsBuilder.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TransferAddTask extends RecAddRequest {
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_TRANSFER_ADD;
	}
}
