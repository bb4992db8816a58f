package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Account inquiry reported as TABLET_ACCOUNT_INQ instead of the inherited service type.
 */
public class TabletAccountInquiry extends AccountInquiryRequest {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.TABLET_ACCOUNT_INQ;
    }
}
