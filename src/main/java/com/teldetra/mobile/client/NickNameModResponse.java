package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to an account nickname change: the inherited status only.
 */
public class NickNameModResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.NICKNAME_MOD;
    }
}
