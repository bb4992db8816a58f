/*
 * Reply body for the REC_XFER_DEL service: the recXferId read back from the reply, trimmed by
 * RecXferDeleteService, beside the inherited request id and status.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class RecXferDelRequest extends AbstractStatusData {
    private String recXferId;

    public String getRecXferId() {
        return recXferId;
    }

    public void setRecXferId(String recXferId) {
        this.recXferId = recXferId;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_XFER_DEL;
    }
}
