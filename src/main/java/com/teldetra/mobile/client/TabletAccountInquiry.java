package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Account inquiry reported as TABLET_ACCOUNT_INQ instead of the inherited service type.
 */
public class TabletAccountInquiry extends AccountInquiryRequest {

    /**
     * The login password while the request is built; the message flow clears it before the
     * request is stored with its log.
     */
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TABLET_ACCOUNT_INQ;
    }
}
