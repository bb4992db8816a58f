/*
 * Reply for the SIGN_OFF service. A set followed by a get returns exactly the stored status or
 * username, and both are null until set.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import app.common.StatusDetail;

/**
 * Represents signing off request.
 */
public class SignOffResponse extends AbstractStatusData {
    /**
     * The overridden accessors keep status and username in these fields rather than delegating to
     * the superclass.
     */
    private StatusDetail status;
    /**
     * Null until setUsername is called; getUsername returns it unchanged.
     */
    private String username;

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SIGN_OFF;
    }

    @Override
    public StatusDetail getStatus() {
        return this.status;
    }

    @Override
    public String getUsername() {
        return this.username;
    }

    @Override
    public void setStatus(StatusDetail status) {
        this.status = status;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }
}
