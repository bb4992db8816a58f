/*
 * Generic-payload request tagged with the ACCESS_PARAM_EDIT service type, which subclasses cannot
 * override.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class AccessParamEditRequest extends GenericPayloadRequest {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.ACCESS_PARAM_EDIT;
    }

}
