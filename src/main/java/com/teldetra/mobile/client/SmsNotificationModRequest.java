/*
 * Request for the SVC_SMS_NOTIFICATION_MOD service carrying a phone number, an email address and
 * an on/off flag.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class SmsNotificationModRequest extends BaseRequest {

    private String phoneNumber;
    /**
     * Primitive flag, so it reads false until setEnabled is called, while the string fields start
     * as null.
     */
    private boolean enabled;
    private String email;

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public void setEmail(String value) {
        this.email = value;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.SVC_SMS_NOTIFICATION_MOD;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public String getEmail() {
        return this.email;
    }
}
