/*
 * Status-carrying response body tagged with the ACCESS_PARAM_DEL service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class AccessParamDeleteService extends AbstractStatusData {
    
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACCESS_PARAM_DEL;
    }
}
