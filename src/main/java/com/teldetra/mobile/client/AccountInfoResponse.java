/*
 * Holds an account-info reply: a date plus an AuthenticationRequest that stores the account
 * number, tagged with the ACCOUNT_INFO service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

import java.util.Date;

public class AccountInfoResponse extends AbstractStatusData {

    private AuthenticationRequest accountInfo;
    private Date date;

    public AuthenticationRequest getAccountInfo() {
        return accountInfo;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACCOUNT_INFO;
    }

    public Date getDate() {
        return date;
    }

    public void setAccountInfo(AuthenticationRequest accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * The account number lives in the nested object's channel field, and this returns null until
     * either setter has supplied that object.
     */
    public String getAccountNo() {
        return (accountInfo != null ? accountInfo.getChannel() : null);
    }

    public void setAccountNo(String string) {
        // The nested holder is created on first use, so setting the number never meets a null
        // holder, and later calls reuse the same object.
        if (this.accountInfo == null) {
            this.accountInfo = new AuthenticationRequest();
        }
        this.accountInfo.setChannel(string);
    }
}
