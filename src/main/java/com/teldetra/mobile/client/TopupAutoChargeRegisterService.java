/*
 * Status-carrying response body tagged with the TOPUP_AUTO_CHARGE_REGISTER_MOD service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class TopupAutoChargeRegisterService extends AbstractStatusData {
    
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_MOD;
    }
}
