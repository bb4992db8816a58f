/*
 * Abstract base for request bodies that carry a single LoginCredentials payload, which stays null
 * until setPayload is called.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;

/**
 * A request whose values travel as one LoginCredentials payload; the subclass names the service.
 */
public abstract class GenericPayloadRequest extends BaseRequest {

    private LoginCredentials payload;

    public LoginCredentials getPayload() {
        return payload;
    }

    public void setPayload(LoginCredentials payload) {
        this.payload = payload;
    }
}
