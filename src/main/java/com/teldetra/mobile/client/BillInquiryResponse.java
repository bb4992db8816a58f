/*
 * Tagged with BILL_INQ and filled field by field by BillInquiryParser; it has only plain getters
 * and setters and checks nothing.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to a bill inquiry: the bill, its payment id, amount and biller.
 */
public class BillInquiryResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.BILL_INQ;
    }

    private String billId;
    private String paymentId;
    /**
     * A primitive long, so it reads 0 when never set and cannot hold null; BillInquiryParser maps
     * a missing amount to 0 for this reason.
     */
    private long amount;
    private String billerName;
    /**
     * Kept beside billerName, which BillInquiryParser fills from the English biller name field.
     */
    private String persianBillerName;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public String getPersianBillerName() {
        return persianBillerName;
    }

    public void setPersianBillerName(String persianBillerName) {
        this.persianBillerName = persianBillerName;
    }
}
