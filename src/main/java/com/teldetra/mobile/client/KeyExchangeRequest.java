/*
 * Holds the client key and an optional access parameter for a key-exchange request, reporting
 * KEY_EXCHANGE as its service type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class KeyExchangeRequest extends BaseRequest {

    private String clientKey;

    /**
     * May be left blank; the key-exchange builder then leaves it out of the request.
     */
    private String accessParam;

    public String getAccessParam() {

        return accessParam;
    }

    public String getClientKey() {

        return clientKey;
    }

    public void setClientKey(final String clientKey) {

        this.clientKey = clientKey;
    }

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.KEY_EXCHANGE;
    }

    public void setAccessParam(final String accessParam) {

        this.accessParam = accessParam;
    }

}
