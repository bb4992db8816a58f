/*
 * Typed request carrying PasswordChangeCredentials for SVC_PIN_BASED_PASSWORD_MOD;
 * getServiceAttribute is final, so subclasses keep that service.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Request for password change service.
 */
public class PasswordChangeRequest extends TypedRequest<PasswordChangeCredentials> {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PIN_BASED_PASSWORD_MOD;
    }

}
