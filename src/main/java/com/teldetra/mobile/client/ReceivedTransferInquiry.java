/*
 * A recurring transfer request for the received transfer inquiry service that adds a transaction
 * count, kept as a string.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class ReceivedTransferInquiry extends RecurringTransferRequest {
    /**
     * ReceivedTransferRequestMapper sends this unchanged as NO_OF_TRANSACTIONS.
     */
    private String noOfTransactions;

    public String getNoOfTransactions() {
        return noOfTransactions;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_XFER_INQ;
    }

    public void setNoOfTransactions(String noOfTransactions) {
        this.noOfTransactions = noOfTransactions;
    }
}
