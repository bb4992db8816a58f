/*
 * An entity-holder request fixed to the REC_ADD service.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class RecAddFlowRequest extends ModelEntityHolder {
    @Override
    public final ServiceType getServiceAttribute() {
        // Final, so subclasses cannot route it elsewhere.
        return ServiceType.REC_ADD;
    }
}
