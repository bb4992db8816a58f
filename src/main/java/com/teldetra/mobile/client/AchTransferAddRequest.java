/*
 * Status data tagged ACH_XFER_ADD that holds an account number string and a LongRange.
 * BalanceService fills it with the balance as the range's lower bound and the follow-up code as
 * the account number.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class AchTransferAddRequest extends AbstractStatusData {

    private String accountNo;
    private LongRange account;

    public LongRange getAccount() {
        return account;
    }

    public String getAccountNo() {
        return accountNo;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACH_XFER_ADD;
    }

    public void setAccount(LongRange account) {
        this.account = account;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
