/*
 * StringValueHolder tagged SVC_DEFAULT_EB_ACCOUNT_DEL, whose value is the account number to
 * delete.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class DefaultAccountDeleteRequest extends StringValueHolder {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_DEFAULT_EB_ACCOUNT_DEL;
    }
}
