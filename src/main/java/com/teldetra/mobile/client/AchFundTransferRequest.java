/*
 * Wraps one AchFundTransfer as a request of service type ACH_XFER_ADD.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class AchFundTransferRequest extends BaseRequest {
    /**
     * Starts with an empty transfer, so getAchFundTransfer returns non-null until a caller sets
     * null.
     */
    private AchFundTransfer achFundTransfer = new AchFundTransfer();

    public AchFundTransfer getAchFundTransfer() {
        return achFundTransfer;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.ACH_XFER_ADD;
    }

    public void setAchFundTransfer(final AchFundTransfer achFundTransfer) {
        this.achFundTransfer = achFundTransfer;
    }
}
