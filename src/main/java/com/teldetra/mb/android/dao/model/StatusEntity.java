/*
 * Abstract base that adds a StatusDetail to BaseRequestData for StatusData implementations;
 * transientData is marked transient, so Java serialization skips it.
 */
package com.teldetra.mb.android.dao.model;

import app.common.BaseRequestData;
import app.common.StatusData;
import app.common.StatusDetail;

public abstract class StatusEntity extends BaseRequestData implements StatusData {

    private StatusDetail status;
    private transient Object transientData;

    @Override
    public StatusDetail getStatus() {
        return status;
    }

    @Override
    public void setStatus(StatusDetail status) {
        this.status = status;
    }
}
