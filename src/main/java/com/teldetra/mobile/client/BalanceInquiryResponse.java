/*
 * Status-bearing reply with one nullable Long balance, which BalanceInquiryParser sets only when
 * the balance field is not blank.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

/**
 * Reply to a quick transfer: its status and the source account's balance after it.
 */
public class BalanceInquiryResponse extends AbstractStatusData {

    private Long balance;

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }
}
