/*
 * A loan instalment inquiry request that reports the LOAN_INSTALLMENTS_INQ service. All four
 * fields are strings with no checks, so the count and index reach the message as text.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class LoanInstallmentsRequest2 extends BaseRequest {
    private String customerNo;
    private String paymentId;
    /**
     * The upper bound on how many instalments to return, held as text; it is not parsed or
     * range-checked here.
     */
    private String maxInstallmentCount;
    /**
     * Index of the first instalment to return, also held as unchecked text.
     */
    private String firstInstallmentIndex;


    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setMaxInstallmentCount(String maxInstallmentCount) {
        this.maxInstallmentCount = maxInstallmentCount;
    }

    public void setFirstInstallmentIndex(String firstInstallmentIndex) {
        this.firstInstallmentIndex = firstInstallmentIndex;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.LOAN_INSTALLMENTS_INQ;
    }

    public String getMaxInstallmentCount() {
        return maxInstallmentCount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getFirstInstallmentIndex() {
        return firstInstallmentIndex;
    }
}
