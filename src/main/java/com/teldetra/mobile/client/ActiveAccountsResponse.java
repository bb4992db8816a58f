/*
 * Status-bearing reply tagged SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ that carries a list of
 * AccountSummary entries; the list stays null until setAccounts is called.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

/**
 * Reply to the card-based active accounts inquiry: the accounts linked to the card.
 */
public class ActiveAccountsResponse extends AbstractStatusData {

    private List<AccountSummary> accounts;

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ;
    }

    public List<AccountSummary> getAccounts() {
        return accounts;
    }

    /**
     * Keeps a reference to the given list itself, so later changes to that list show through
     * getAccounts.
     */
    public void setAccounts(List<AccountSummary> accounts) {
        this.accounts = accounts;
    }
}
