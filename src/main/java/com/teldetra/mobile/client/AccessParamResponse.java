/*
 * Status data that also carries the raw result code text of an access-parameter reply.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class AccessParamResponse extends AbstractStatusData {

    /**
     * AccessParamInquiryParser fills this from the unconverted RESULT_CODE field.
     */
    private String resultCode;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultCode() {
        return resultCode;
    }
}
