/*
 * Request for the CONTACT_INQ service: an account info request extended with the customer's email,
 * fax, mobile and phone numbers, which ContactInfoMapper copies into the outgoing message.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class ContactInquiry extends AccountInfoRequest {
    /**
     * Starts as an empty FundTransferDetails, so getCustomer is non-null until a caller sets null;
     * the four contact strings start as null.
     */
    private FundTransferDetails customer = new FundTransferDetails();
    private String email;
    private String faxNo;
    private String mobileNo;
    private String phoneNo;

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.CONTACT_INQ;
    }

    public String getEmail() {
        return email;
    }

    public String getFaxNo() {
        return faxNo;
    }

    public FundTransferDetails getCustomer() {
        return customer;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCustomer(final FundTransferDetails customer) {
        this.customer = customer;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setFaxNo(final String faxNo) {
        this.faxNo = faxNo;
    }

    public void setMobileNo(final String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPhoneNo(final String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
