/*
 * Request body for an account statement, tagged STATEMENT: the account, a start and an end date, a
 * transaction count and a detailed flag. StatementRequestBuilder sends the account's channel value
 * as the account number, both dates as yyyyMMdd text, and the count.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

import java.util.Date;

public class StatementRequest extends BaseRequest {
    private AuthenticationRequest account;
    private Date endDate;
    private Date startDate;
    /**
     * Primitive, so it defaults to 0 when never set and is then sent as 0.
     */
    private long noOfTransactions;
    private boolean detailed;

    public StatementRequest() {
    }

    public AuthenticationRequest getAccount() {
        return account;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.STATEMENT;
    }

    public Date getStartDate() {
        return startDate;
    }

    public long getNoOfTransactions() {
        return noOfTransactions;
    }

    public boolean isDetailed() {
        return detailed;
    }

    public void setAccount(AuthenticationRequest account) {
        this.account = account;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setNoOfTransactions(long noOfTransactions) {
        this.noOfTransactions = noOfTransactions;
    }

    public void setDetailed(boolean detailed) {
        this.detailed = detailed;
    }
}
