/*
 * A typed PasswordRequest task fixed to the PIN-based password add service.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class PinPasswordAddTask extends TypedRequest<PasswordRequest> {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_PIN_BASED_PASSWORD_ADD;
    }

}
