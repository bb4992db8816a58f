/*
 * Response counterpart of the CONTACT_INQ service, built on AccountInfoResponse.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class ContactInquiryRequest extends AccountInfoResponse {
    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.CONTACT_INQ;
    }
}
