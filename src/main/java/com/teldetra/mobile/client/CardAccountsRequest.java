/*
 * A request that carries a list of account summaries to the card-based active accounts modify
 * service.
 */
package com.teldetra.mobile.client;

import java.util.List;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardAccountsRequest extends BaseRequest {
    /**
     * Stored and returned as the same list reference, with no copying.
     */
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
