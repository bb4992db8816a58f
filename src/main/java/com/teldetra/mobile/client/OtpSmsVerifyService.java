/*
 * Status-only data tagged with the same service type as OtpSmsVerifyRequest.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class OtpSmsVerifyService extends AbstractStatusData {

    @Override
    public final ServiceType getServiceAttribute() {
        return ServiceType.SVC_VERIFY_OTP_SMS;
    }
}
