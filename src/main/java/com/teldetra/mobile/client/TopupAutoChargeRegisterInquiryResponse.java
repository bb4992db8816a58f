/*
 * Response for TOPUP_AUTO_CHARGE_REGISTER_INQ that carries the registrations as CustomerProfile
 * items. TopupRegistrationRequestsInquiry fills it along with the inherited status and request id.
 */
package com.teldetra.mobile.client;

import java.util.List;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class TopupAutoChargeRegisterInquiryResponse extends AbstractStatusData {

    private List<CustomerProfile> registrations;
    
	public List<CustomerProfile> getRegistrations() {
		return registrations;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_INQ;
	}

	public void setRegistrations(List<CustomerProfile> registrations) {
		this.registrations = registrations;
	}
}
