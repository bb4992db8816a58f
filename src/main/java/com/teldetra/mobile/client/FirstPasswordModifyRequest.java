/*
 * A RequestBase with no fields of its own, fixed to the first password modify service.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class FirstPasswordModifyRequest extends RequestBase {
    
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.FIRST_PSWD_MOD;
    }
}
