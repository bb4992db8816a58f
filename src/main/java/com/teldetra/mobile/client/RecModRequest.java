/*
 * ServiceEntityHolder tagged REC_MOD, with nothing else of its own.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecModRequest extends ServiceEntityHolder {


    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_MOD;
    }

}
