/*
 * A service-entity request routed to REC_ADD.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecAddRequest extends ServiceEntityHolder {
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_ADD;
    }
}
