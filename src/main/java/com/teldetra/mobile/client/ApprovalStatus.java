package com.teldetra.mobile.client;

import java.io.Serializable;

/**
 * represents an enum that indicates the status of approval
 */
public enum ApprovalStatus implements Serializable {
    /** The Reject status. */
    REJECT(0),
    /** The Accept status. */
    ACCEPT(1);

    /**
     * Wire code per status: REJECT is 0, ACCEPT is 1.
     */
    private Integer code;

    private ApprovalStatus(final Integer code) {
        this.code = code;
    }

    /**
     * Finds approval status with input code.
     * 
     * @param code - the code of the type
     * @return the matching status, or null if none matches
     */
    public static ApprovalStatus findByCode(final Integer code) {

        for (final ApprovalStatus approvalStatus : ApprovalStatus.values()) {
            // equals is called on the constant's code, so a null argument returns null without
            // throwing. An unknown code such as 2 also returns null.
            if (approvalStatus.getCode().equals(code)) {
                return approvalStatus;
            }
        }
        return null;
    }

    /**
     * @return the code
     */
    public Integer getCode() {
        return this.code;
    }
}
