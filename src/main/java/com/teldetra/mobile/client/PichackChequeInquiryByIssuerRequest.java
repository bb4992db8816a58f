/*
 * Sayad-based request that selects the cheque-inquiry-by-issuer service type and adds no fields.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PichackChequeInquiryByIssuerRequest extends AbstractSayadRequest {

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.PICHACK_CHEQUE_INQUIRY_BY_ISSUER;
	}
}
