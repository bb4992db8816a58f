/*
 * Carries only a facility payment number. It reports the same FACILITY_INQ service attribute as
 * FacilityInquiryRequest.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Inquires facility payment.
 */
public class FacilityPaymentRequest extends BaseRequest {

	/**
	 * Fixed so that serialized forms stay compatible.
	 */
	private static final long serialVersionUID = 5820609094376675431L;

	private String facilityPaymentNo;

	public String getFacilityPaymentNo() {
		return facilityPaymentNo;
	}

	public void setFacilityPaymentNo(String facilityPaymentNo) {
		this.facilityPaymentNo = facilityPaymentNo;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.FACILITY_INQ;
	}
}
