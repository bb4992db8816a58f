/*
 * Status data for the RTGS transfer add service that carries a receiver, held as a LongRange, and
 * a free-text description.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class RtgsTransferAddRequest extends AbstractStatusData {

    /**
     * Stored and returned as given, with no range or null checks here.
     */
    private LongRange receiver;
    private String description;

    public LongRange getReceiver() {
        return receiver;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.RTGS_XFER_ADD;
    }

    public void setReceiver(LongRange receiver) {
        this.receiver = receiver;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
