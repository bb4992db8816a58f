/*
 * A base request with no fields of its own, tagged as the balance inquiry service;
 * RequestUuidMapper expects this body type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class BalanceInquiryService extends BaseRequest {
    
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.BALANCE_INQ;
    }
}
