/*
 * RequestBase tagged SVC_PIN_BASED_PASSWORD_MOD; the final override keeps subclasses from changing
 * the service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PinPasswordChangeRequest extends RequestBase {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PIN_BASED_PASSWORD_MOD;
    }
}
