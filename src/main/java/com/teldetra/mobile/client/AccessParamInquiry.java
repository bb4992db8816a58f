/*
 * A request that holds one parameter name and always reports ACCESS_PARAM_INQ as its service type.
 * CustomerIdRequestHandler reads the name into the CUSTOMER_ID field.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class AccessParamInquiry extends BaseRequest {
    private String paramName;

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    /**
     * The method is final, so no subclass can report a different service type.
     */
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.ACCESS_PARAM_INQ;
    }
}
