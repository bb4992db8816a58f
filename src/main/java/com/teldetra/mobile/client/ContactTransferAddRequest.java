/*
 * Request body for adding a transfer by contact. It holds the contact number, name, bank and
 * branch and a description, plus a nested FundTransferDetails that carries the transfer itself.
 * Its service attribute is XFER_BY_CONTACT_ADD.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class ContactTransferAddRequest extends BaseRequest {
    /**
     * Starts as an empty FundTransferDetails, so getTransfer returns an object ready to fill.
     * setTransfer replaces it outright, and setting null makes getTransfer return null.
     */
    private FundTransferDetails transfer = new FundTransferDetails();

    private String contactNumber;

    private String contactName;

    private String contactBank;

    /**
     * This description is kept apart from the nested transfer's own description field.
     */
    private String description;

    private String contactBranch;

    public void setTransfer(final FundTransferDetails transfer) {
        this.transfer = transfer;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(final String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setContactName(final String contactName) {
        this.contactName = contactName;
    }

    public void setContactBank(final String contactBank) {
        this.contactBank = contactBank;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setContactBranch(final String contactBranch) {
        this.contactBranch = contactBranch;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.XFER_BY_CONTACT_ADD;
    }

    public FundTransferDetails getTransfer() {
        return transfer;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactBranch() {
        return contactBranch;
    }

    public String getContactBank() {
        return contactBank;
    }

    public String getDescription() {
        return description;
    }

}
