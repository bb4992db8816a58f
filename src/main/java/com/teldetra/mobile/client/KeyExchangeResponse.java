/*
 * Status-bearing reply with two text values; both stay null until their setters are called and are
 * returned unchanged.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

/**
 * Status-bearing reply holding a server key and a client mobile number, both as plain strings.
 */
public class KeyExchangeResponse extends AbstractStatusData {

    private String serverKey;
    private String clientMobileNo;

    public String getServerKey() {
        return serverKey;
    }

    /**
     * Stores the key as given; no format or length is checked here.
     */
    public void setServerKey(final String serverKey) {
        this.serverKey = serverKey;
    }

    public void setClientMobileNo(final String clientMobileNo) {
        this.clientMobileNo = clientMobileNo;
    }

    public String getClientMobileNo() {
        return clientMobileNo;
    }
}
