/*
 * A request for account information about one account number, optionally at a given date and
 * optionally including inactive accounts. It reports its service as ACCOUNT_INFO so that it is
 * routed to that service.
 */
package com.teldetra.mobile.client;

import java.util.Date;

import app.common.BaseRequest;
import app.common.ServiceType;

public class AccountInfoRequest extends BaseRequest {

    private String accountNo;
    /**
     * Stored as the Date object passed in, and may be null when no date is set.
     */
    private Date date;
    /**
     * A Boolean wrapper, so it has three states: true, false, or null when never set.
     */
    private Boolean includeInactive;

    public String getAccountNo() {
        return accountNo;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACCOUNT_INFO;
    }

    public Boolean isIncludeInactive() {
        return includeInactive;
    }

    public void setIncludeInactive(Boolean includeInactive) {
        this.includeInactive = includeInactive;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
