/*
 * Holds the account number for a request whose service attribute is always ACCOUNT_INQ, plus an
 * enabled flag. Both are plain fields with no checks, so an unset account number stays null.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Requests information relating to a specific account.
 */
public class AccountInquiryRequest extends BaseRequest {
    private String accountNo;
    private boolean enabled;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACCOUNT_INQ;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
