package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class InsurancePayRequest extends BaseRequest {

    private AuthenticationRequest account;
    private String      description;
    /**
     * A primitive long, so an unset amount reads as 0 rather than null. No range check is made
     * here.
     */
    private long        amount;

    /**
     * @return the account
     */
    public AuthenticationRequest getAccount() {
        return this.account;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * @return the amount
     */
    public long getAmount() {
        return this.amount;
    }

    /**
     * Always INS_PAY. The method is final, so subclasses cannot report another service.
     */
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.INS_PAY;
    }

    /**
     * @param account the account to set
     */
    public void setAccount(final AuthenticationRequest account) {
        this.account = account;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(final long amount) {
        this.amount = amount;
    }
}
