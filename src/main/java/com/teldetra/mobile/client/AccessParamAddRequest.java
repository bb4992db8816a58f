/*
 * Marks a generic-payload request as the access-parameter add service by fixing its service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class AccessParamAddRequest extends GenericPayloadRequest {
    
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.ACCESS_PARAM_ADD;
    }
}
