/*
 * Statement inquiry reply: the inherited status plus the raw result code, one account and its list
 * of TransactionRecord entries.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

import java.util.List;

public class StatementInquiryResponse extends AbstractStatusData {
    /**
     * Raw result code kept as text, separate from the status inherited from AbstractStatusData.
     */
    private String resultCode;
    /**
     * Holds TransactionRecord entries. The list is stored as passed and stays null until
     * setAccounts is called.
     */
    private List<TransactionRecord> accounts;
    /**
     * A single AuthenticationRequest, separate from the accounts list, that stays null until
     * setAccount is called.
     */
    private AuthenticationRequest account;

    public StatementInquiryResponse() {
    }

    public void setAccounts(List<TransactionRecord> accounts) {
        this.accounts = accounts;
    }

    public List<TransactionRecord> getAccounts() {
        return accounts;
    }

    public String getResultCode() {
        return resultCode;
    }

    public AuthenticationRequest getAccount() {
        return account;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setAccount(AuthenticationRequest account) {
        this.account = account;
    }
}
