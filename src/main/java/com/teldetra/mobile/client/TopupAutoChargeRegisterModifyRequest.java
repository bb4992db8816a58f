/*
 * Request tagged TOPUP_AUTO_CHARGE_REGISTER_MOD that adds no fields to CountHolder.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TopupAutoChargeRegisterModifyRequest extends CountHolder {
	
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_MOD;
	}
}
