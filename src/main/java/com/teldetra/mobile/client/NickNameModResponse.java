/*
 * Holds nothing beyond the inherited AbstractStatusData fields, and getServiceAttribute always
 * returns NICKNAME_MOD.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to a nickname change (NICKNAME_MOD): the inherited status only.
 */
public class NickNameModResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.NICKNAME_MOD;
    }
}
