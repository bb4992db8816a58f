/*
 * First-password-change request carrying ClientCredentials, tagged with the FIRST_PSWD_MOD service
 * type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class FirstPasswordMod extends TypedRequest<ClientCredentials> {
    public FirstPasswordMod() {
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.FIRST_PSWD_MOD;
    }
}
