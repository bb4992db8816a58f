/*
 * Status-bearing data object with no fields of its own, whose service type is
 * TOPUP_AUTO_CHARGE_UNREGISTER_ADD.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class TopupAutoChargeUnregisterRequest extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.TOPUP_AUTO_CHARGE_UNREGISTER_ADD;
    }

}
