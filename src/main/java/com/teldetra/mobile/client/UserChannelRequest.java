/*
 * A request that carries a customer ID and reports the user channel service inquiry as its
 * service. CustomerIdTask reads the ID when it builds the outgoing message.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class UserChannelRequest extends BaseRequest {

    private String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_USER_CHANNEL_SERVICE_INQ;
    }
}
