/*
 * Typed request over ClientCredentials, tagged with the SECOND_PSWD_MOD service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class SecondPasswordModCommand extends TypedRequest<ClientCredentials> {
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SECOND_PSWD_MOD;
    }
}
