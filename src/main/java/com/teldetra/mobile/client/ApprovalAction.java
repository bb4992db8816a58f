/*
 * Maps an approval decision to its integer wire code: REJECT is 0 and ACCEPT is 1.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum ApprovalAction implements Serializable {
    REJECT(0), ACCEPT(1);
    private Integer code;

    private ApprovalAction(Integer code) {
        this.code = code;
    }

    /**
     * Scans each constant and compares codes with equals, so null or an unknown code such as 2
     * returns null; findByCode(1) returns ACCEPT.
     */
    public static ApprovalAction findByCode(Integer code) {
        for (ApprovalAction approvalAction : values())
            if (approvalAction.getCode().equals(code))
                return approvalAction;
        return null;
    }

    public Integer getCode() {
        return code;
    }

}
