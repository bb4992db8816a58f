/*
 * CountHolder variant tagged with the TOPUP_AUTO_CHARGE_REGISTER_ADD service type; it adds nothing
 * else.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TopupAutoChargeRegisterAdd extends CountHolder {
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_ADD;
    }
}
