/*
 * Typed request carrying PasswordModCredentials, fixed to the SVC_PATTERN_BASED_PASSWORD_MOD
 * service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PasswordModRequest extends TypedRequest<PasswordModCredentials> {


    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PATTERN_BASED_PASSWORD_MOD;
    }
}
