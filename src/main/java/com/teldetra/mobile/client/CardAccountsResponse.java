/*
 * Carries a list of card-based account summaries together with the status data inherited from
 * AbstractStatusData, tagged with the SVC_CARD_BASED_ACTIVE_ACCOUNTS_MOD service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.List;

public class CardAccountsResponse extends AbstractStatusData {

    private List<AccountSummary> accounts;

    public List<AccountSummary> getAccounts() {
        return accounts;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_CARD_BASED_ACTIVE_ACCOUNTS_MOD;
    }

    public void setAccounts(List<AccountSummary> accounts) {
        this.accounts = accounts;
    }
}
