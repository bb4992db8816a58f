/*
 * Top-up request used for the TOPUP_AUTO_CHARGE_UNREGISTER_ADD service, with no fields of its own.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TopupAutoChargeRequest extends TopupRequest {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TOPUP_AUTO_CHARGE_UNREGISTER_ADD;
    }

}
