/*
 * Request tagged with SECOND_PSWD_MOD. The override is final, so subclasses cannot change it.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class SecondPasswordModService extends RequestBase {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SECOND_PSWD_MOD;
    }
}
