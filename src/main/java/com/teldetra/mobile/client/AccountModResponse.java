/*
 * Status-bearing reply tagged SVC_ACCOUNT_MOD that also holds a list of AuthenticationRequest
 * records, one per account.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

/**
 * Account list reply; accounts stays null until setAccounts is called.
 */
public class AccountModResponse extends AbstractStatusData {

    private List<AuthenticationRequest> accounts;

    public List<AuthenticationRequest> getAccounts() {

        return accounts;
    }

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.SVC_ACCOUNT_MOD;
    }

    /**
     * Stores the list as given, without copying; a null list stays null.
     */
    public void setAccounts(final List<AuthenticationRequest> accounts) {

        this.accounts = accounts;
    }

}
