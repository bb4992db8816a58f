/*
 * Serializable bean that carries one account's details as plain fields: identity strings, a set of
 * Long amounts, currency, type, status, a second-password flag and interest. Every field has a
 * getter and a setter, and callers fill and read it through them. The only value it derives is the
 * total balance, which sums the current balance and the overdraft. The amounts are boxed Long, so
 * an amount that was never set reads as null.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class AccountDetailResponse implements Serializable {
    /**
     * Fixed serial id, so serialized copies stay readable while the class shape stays compatible.
     */
    private static final long serialVersionUID = 7212148441609666739L;
    private String name;
    private String accountNo;
    private Long balance;
    private String customerId;
    private String branch;
    private Long openingBalance;
    private Long creditLimit;
    private Long availableBalance;
    private Long currentBalance;
    private Long blockedAmount;
    private Long pendingAmount;
    private Long overdraft;
    private String currency;
    private String accountType;
    private String status;
    /**
     * Boxed flag, so null stands for "not set" apart from true and false.
     */
    private Boolean secondPasswordEnabled;
    private Long interest;

    public Boolean getSecondPasswordEnabled() {
        return secondPasswordEnabled;
    }

    public Long getOpeningBalance() {
        return openingBalance;
    }

    public void setCreditLimit(Long creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCurrentBalance(Long currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBlockedAmount(Long blockedAmount) {
        this.blockedAmount = blockedAmount;
    }

    public Long getCreditLimit() {
        return creditLimit;
    }

    public String getAccountType() {
        return accountType;
    }

    public Long getCurrentBalance() {
        return currentBalance;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public Long getPendingAmount() {
        return pendingAmount;
    }

    /**
     * Both currentBalance and overdraft must be set first, because unboxing a null in either
     * throws NullPointerException. The sum is plain long addition, so it wraps on overflow.
     * Example: currentBalance 500 and overdraft 200 give 700.
     */
    public Long getTotalBalance() {
        return currentBalance + overdraft;
    }

    public String getName() {
        return name;
    }

    public Long getOverdraft() {
        return overdraft;
    }

    public Long getBalance() {
        return balance;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getBranch() {
        return branch;
    }

    public Long getInterest() {
        return interest;
    }

    public Long getBlockedAmount() {
        return blockedAmount;
    }

    public void setOpeningBalance(Long openingBalance) {
        this.openingBalance = openingBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setPendingAmount(Long pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setOverdraft(Long overdraft) {
        this.overdraft = overdraft;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setInterest(Long interest) {
        this.interest = interest;
    }

    public void setSecondPasswordEnabled(Boolean secondPasswordEnabled) {
        this.secondPasswordEnabled = secondPasswordEnabled;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
