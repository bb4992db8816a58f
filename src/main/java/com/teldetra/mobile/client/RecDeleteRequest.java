/*
 * A request to delete one record, identified by recId, through the REC_DEL service.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class RecDeleteRequest extends BaseRequest {

    /**
     * Sent as given; null is not rejected here.
     */
    private Long recId;

    public Long getRecId() {
        return recId;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.REC_DEL;
    }

    public void setRecId(Long recId) {
        this.recId = recId;
    }
}
