/*
 * A base request that carries credentials of any ClientCredentials subtype, so callers get the
 * concrete type back from getCredentials without a cast.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;

public class TypedRequest<T extends ClientCredentials> extends BaseRequest {
    private T credentials;
    
    public T getCredentials() {
        return credentials;
    }
    
    public void setCredentials(T credentials) {
        this.credentials = credentials;
    }
    
}
