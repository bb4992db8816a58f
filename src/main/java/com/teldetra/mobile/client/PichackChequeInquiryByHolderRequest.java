/*
 * Sayad-based request that selects the cheque-inquiry-by-holder service type and adds no fields.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeInquiryByHolderRequest extends AbstractSayadRequest {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_INQUIRY_BY_HOLDER;
	}
}
