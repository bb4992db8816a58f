/*
 * Reply body of a cardless transfer reversal: the original card number beside the inherited
 * request id and status, tagged CARDLESS_XFER_REV.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class CardlessXferReversal extends AbstractStatusData {

    private String originalCardNo;

    public String getOriginalCardNo() {
        return originalCardNo;
    }

    public void setOriginalCardNo(String originalCardNo) {
        this.originalCardNo = originalCardNo;
    }

    @Override
    public ServiceType getServiceAttribute() {
        return ServiceType.CARDLESS_XFER_REV;
    }

}
