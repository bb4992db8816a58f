/*
 * Credentials for password requests that have no channel code: the getter returns null.
 */
package com.teldetra.mobile.client;

public class PasswordRequest extends ClientCredentials {


    @Override
    public void setChannelCode(String channelCode) {
        // Setting a channel code always throws, so callers must not set one on this type.
        throw new UnsupportedOperationException();

    }

    @Override
    public String getChannelCode() {
        return null;
    }
}
