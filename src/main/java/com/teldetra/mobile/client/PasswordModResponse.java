/*
 * A RequestBase whose service type is fixed to SVC_PATTERN_BASED_PASSWORD_MOD; it adds no fields
 * of its own.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PasswordModResponse extends RequestBase {

    /**
     * Final, so no subclass can report a different service code.
     */
    @Override
    public final ServiceType getServiceAttribute() {

        return ServiceType.SVC_PATTERN_BASED_PASSWORD_MOD;
    }
}
