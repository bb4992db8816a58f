/*
 * A request that carries the account details to modify and an active flag, and reports
 * SVC_CARD_ACCOUNT_MOD as its service type. The card-account getter and setter read and write the
 * originalAccount field.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardAccountModRequest extends BaseRequest {
    private AccountDetails originalAccount;

    private boolean active;

    public AccountDetails getCardAccount() {
        return originalAccount;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_CARD_ACCOUNT_MOD;
    }

    public void setCardAccount(AccountDetails card) {
        this.originalAccount = card;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
