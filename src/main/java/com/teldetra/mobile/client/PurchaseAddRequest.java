/*
 * Reply body of a purchase, tagged PURCHASE_ADD. Besides the inherited request id and status, it
 * holds a balance that stays null when the reply carries none.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class PurchaseAddRequest extends AbstractStatusData {
    private Long balance;

    public PurchaseAddRequest() {
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.PURCHASE_ADD;
    }

    public Long getBalance() {
        return balance;
    }
}
