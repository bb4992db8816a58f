/*
 * Status-only data tagged with the same service type as DefaultAccountDeleteRequest, with no
 * fields of its own.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class DefaultAccountDeleteService extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_DEFAULT_EB_ACCOUNT_DEL;
    }
}
