/*
 * Status reply for SIGN_ON_TOKEN_INQ that holds the session key, its expiration date and the
 * server date as plain strings, exactly as they were set.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

/**
 * Reply to the sign-on token inquiry: the session key and its expiry.
 */
public class SignOnTokenInquiryResponse extends AbstractStatusData {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SIGN_ON_TOKEN_INQ;
    }

    private String sessionKey;
    /**
     * Kept as text: this class never parses it into a date, so its format is whatever the setter
     * received.
     */
    private String expirationDate;
    private String serverDate;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getServerDate() {
        return serverDate;
    }

    public void setServerDate(String serverDate) {
        this.serverDate = serverDate;
    }
}
