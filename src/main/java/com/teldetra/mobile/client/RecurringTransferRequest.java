/*
 * Request wrapping a StandingOrder as its recurring transfer, tagged with the REC_XFER_ADD service
 * type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class RecurringTransferRequest extends BaseRequest {
    /**
     * Stored as given, and null until the setter is called.
     */
    private StandingOrder recurringTransfer;

    /**
     * @return the recurringTransfer
     */
    public StandingOrder getRecurringTransfer() {
        return this.recurringTransfer;
    }

    /**
     * @param recurringTransfer the recurringTransfer to set
     */
    public void setRecurringTransfer(final StandingOrder recurringTransfer) {
        this.recurringTransfer = recurringTransfer;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_XFER_ADD;
    }
}
