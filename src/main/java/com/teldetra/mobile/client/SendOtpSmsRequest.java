/*
 * Carries nothing beyond what BaseRequest holds; its only own behaviour is to report
 * SVC_SEND_OTP_SMS as its service type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

/**
 * Asks the bank to send a one-time password by SMS; the message carries the headers only.
 */
public class SendOtpSmsRequest extends BaseRequest {

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_SEND_OTP_SMS;
    }
}
