/*
 * Serializable holder of five values for one entry. The number, amount and balance are boxed
 * Longs, so each can be null, while the serial and account numbers stay text.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

/**
 * One loan installment of a loan list record, as InstallmentConverter reads it.
 */
public class ChequeDetail implements Serializable {

    private Long chequeNumber;
    private String serialNo;
    private Long amount;
    private String accountNo;
    /**
     * Stored as a separate value beside amount; this class derives neither one from the other.
     */
    private Long balance;

    public Long getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(Long chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }
}
