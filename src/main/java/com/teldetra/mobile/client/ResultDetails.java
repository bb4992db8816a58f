/*
 * Status data returned by the gateway, adding a reference number, result code, status message and
 * value date to the base status fields.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import java.util.Date;

public class ResultDetails extends AbstractStatusData {

    /**
     * Also returned by getBalance, so getBalance and getReferenceNumber always give the same
     * value.
     */
    private Long referenceNumber;

    /**
     * Raw result code kept as text, separate from the base status fields.
     */
    private String resultCode;

    private String statusMessage;

    private Date valueDate;

    /** The balance inquiry reply stores the balance as the reference number. */
    public Long getBalance() {
        return referenceNumber;
    }

    public Long getReferenceNumber() {
        return referenceNumber;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public void setResultCode(final String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setReferenceNumber(final Long referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public Date getValueDate() {
        return valueDate;
    }

    public void setValueDate(Date valueDate) {
        this.valueDate = valueDate;
    }
}
