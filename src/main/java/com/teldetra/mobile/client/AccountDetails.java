/*
 * Serializable bean for one account in a list: its name, number, type, branch code and a
 * default-account flag. It is filled and read only through its setters and getters.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class AccountDetails implements Serializable {
    private String name;
    private String accountNo;
    /**
     * Boxed, so a null here means the flag was never set, not false.
     */
    private Boolean defaultAccount;
    private String accountType;
    private String branchCode;

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setDefaultAccount(Boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public Boolean getDefaultAccount() {
        return defaultAccount;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
