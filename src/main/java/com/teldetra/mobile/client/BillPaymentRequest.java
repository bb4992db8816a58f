/*
 * Outgoing request body tagged with BILL_PAY. Its plain fields are not validated, so any of them
 * may be null when read.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Pays one bill (BILL_PAY) from the given account; companyCode carries the bill's payment id.
 */
public class BillPaymentRequest extends BaseRequest {

    private String billId;
    private String companyCode;
    /**
     * A boxed Long, so null means it was never set; callers that unbox it must check for null
     * first.
     */
    private Long amount;
    /**
     * The paying account is held as an AuthenticationRequest, whose channel field holds the
     * account number.
     */
    private AuthenticationRequest authentication;

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.BILL_PAY;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public AuthenticationRequest getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationRequest authentication) {
        this.authentication = authentication;
    }
}
