/*
 * Request body for the loan list inquiry, sent under OLD_LOAN_LIST_INQ: a customer number, a
 * payment id and a date range, all kept as strings. OldLoanListBuilder copies each field unchanged
 * into the outgoing message, so the dates must already be in the text form that message expects.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class LoanListRequest extends BaseRequest {
    private String customerNo;
    private String fromDate;
    private String paymentId;
    private String toDate;

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.OLD_LOAN_LIST_INQ;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getToDate() {
        return toDate;
    }

    public String getFromDate() {
        return fromDate;
    }
}
