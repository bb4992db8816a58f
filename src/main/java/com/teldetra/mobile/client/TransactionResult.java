/*
 * The result of a transaction: result code, date, resulting balance and reference number, on top
 * of the status data kept by AbstractStatusData.
 */
package com.teldetra.mobile.client;

import java.util.Date;

import app.common.AbstractStatusData;

public class TransactionResult extends AbstractStatusData {
    /**
     * Held as text, apart from any status kept by the base class.
     */
    private String resultCode;

    private Date date;
    /**
     * A Long wrapper, so null means no balance was given.
     */
    private Long balance;

    private String referenceNo;

    public Long getBalance() {
        return balance;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
