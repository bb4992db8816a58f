/*
 * Ties the edit reply to ACCESS_PARAM_EDIT and adds no fields beyond the inherited request id and
 * status.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Status-only body for the access parameter edit reply, filled by AccessParamEditHandler.
 */
public class AccessParamEditResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.ACCESS_PARAM_EDIT;
    }

}
