package com.teldetra.mobile.client;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * represents an enum that indicates the status of lock
 */
public enum LockStatus implements Serializable {
    /** Not locked status. */
    NOT_LOCKED(0),
    /** Locked status. */
    LOCKED(1);

    private Integer code;

    private LockStatus(final Integer code) {
        this.code = code;
    }

    /**
     * Finds lock status with input code.
     * 
     * @param code - the code of the type
     * @return the matching status, or null if none matches
     */
    public static LockStatus findByCode(final String code) {
        // Null or empty input returns null without searching.
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        
        for (final LockStatus lockStatus : LockStatus.values()) {
            // Exact text match: "1" gives LOCKED and "0" gives NOT_LOCKED. Anything else, such as
            // "01", gives null.
            if (String.valueOf(lockStatus.getCode()).equals(code)) {
                return lockStatus;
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
