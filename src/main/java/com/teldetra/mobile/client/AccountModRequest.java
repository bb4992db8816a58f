package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Three text fields for an account change, all null until set. No validation happens here, so the
 * number format and status values are whatever the caller supplies.
 */
public class AccountModRequest extends BaseRequest {

    private String accountNumber;
    private String accountName;
    private String accountStatus;

    /**
     * <p>Getter for the field <code>accountName</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * <p>Getter for the field <code>accountNumber</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * <p>Setter for the field <code>accountNumber</code>.</p>
     *
     * @param accountNumber a {@link java.lang.String} object.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * <p>Setter for the field <code>accountStatus</code>.</p>
     *
     * @param accountStatus a {@link java.lang.String} object.
     */
    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    /** {@inheritDoc} */
    @Override
    public ServiceType getServiceAttribute() {
        // Not final, so a subclass may report another service type.
        return ServiceType.SVC_ACCOUNT_MOD;
    }

    /**
     * <p>Getter for the field <code>accountStatus</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getAccountStatus() {
        return this.accountStatus;
    }

    /**
     * <p>Setter for the field <code>accountName</code>.</p>
     *
     * @param value a {@link java.lang.String} object.
     */
    public void setAccountName(String value) {
        this.accountName = value;
    }
}
