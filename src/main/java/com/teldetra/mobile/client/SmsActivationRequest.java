/*
 * Holds the account number, mobile number and commission unit for an SMS activation notification
 * request, reporting SVC_SMS_ACTIVATION_NOTIFICATION as its service type.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;
import com.teldetra.mobile.common.SequenceCode;

public class SmsActivationRequest extends BaseRequest {

    private String accountNo;

    private String mobileNo;

    /**
     * The request builder calls getCode on this, so it must be set before a request is built.
     */
    private SequenceCode commissionUnit;

    public String getAccountNo() {

        return accountNo;
    }

    public void setAccountNo(final String accountNo) {

        this.accountNo = accountNo;
    }

    public void setMobileNo(final String mobileNo) {

        this.mobileNo = mobileNo;
    }

    @Override
    public ServiceType getServiceAttribute() {

        return ServiceType.SVC_SMS_ACTIVATION_NOTIFICATION;
    }

    public SequenceCode getCommissionUnit() {

        return commissionUnit;
    }

    public void setCommissionUnit(final SequenceCode commissionUnit) {

        this.commissionUnit = commissionUnit;
    }

    public String getMobileNo() {

        return mobileNo;
    }

}
