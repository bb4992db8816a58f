/*
 * Marks a request for the SVC_PIN_BASED_PASSWORD_ADD service, and subclasses cannot change that
 * type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PinPasswordAddRequest extends RequestBase {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PIN_BASED_PASSWORD_ADD;
    }
}
