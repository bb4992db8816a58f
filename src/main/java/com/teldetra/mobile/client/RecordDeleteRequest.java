/*
 * Holds the id of a record to delete, together with inherited status data, and reports REC_DEL as
 * its service type.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class RecordDeleteRequest extends AbstractStatusData {

    private String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.REC_DEL;
    }
}
