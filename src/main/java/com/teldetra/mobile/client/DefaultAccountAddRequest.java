/*
 * Status-only body for SVC_DEFAULT_EB_ACCOUNT_ADD replies; it carries no data beyond
 * AbstractStatusData.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class DefaultAccountAddRequest extends AbstractStatusData {
    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_DEFAULT_EB_ACCOUNT_ADD;
    }

}
