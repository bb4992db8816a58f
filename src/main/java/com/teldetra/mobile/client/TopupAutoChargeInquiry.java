/*
 * A TopupRequest reported under the TOPUP_AUTO_CHARGE_REGISTER_INQ service; it overrides nothing
 * else.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class TopupAutoChargeInquiry extends TopupRequest {

    /** {@inheritDoc} */
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TOPUP_AUTO_CHARGE_REGISTER_INQ;
    }

}
