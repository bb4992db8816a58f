/*
 * Ties the activation reply to ACTIVATION; ActivationResponseParser fills its inherited request id
 * and status.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to the activation request: the inherited status only.
 */
public class ActivationResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACTIVATION;
    }
}
