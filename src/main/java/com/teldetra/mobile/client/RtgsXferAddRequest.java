/*
 * Request body for adding an RTGS transfer, tagged RTGS_XFER_ADD; it wraps one RtgsFundTransfer.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class RtgsXferAddRequest extends BaseRequest {
    private RtgsFundTransfer rtgsFundTransfer;

    public RtgsXferAddRequest() {
        // Created eagerly so form code can fill the transfer in place; it is null only if
        // setRtgsFundTransfer is given null.
        rtgsFundTransfer = new RtgsFundTransfer();
    }

    public RtgsFundTransfer getRtgsFundTransfer() {
        return rtgsFundTransfer;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.RTGS_XFER_ADD;
    }

    public void setRtgsFundTransfer(RtgsFundTransfer rtgsFundTransfer) {
        this.rtgsFundTransfer = rtgsFundTransfer;
    }
}
