/*
 * Maps the give-back flag to its integer code: IS_GIVEBACK is 1 and IS_NOT_GIVEBACK is 0.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum GivebackFlag implements Serializable {
    IS_GIVEBACK(1), IS_NOT_GIVEBACK(0);
    private Integer code;

    private GivebackFlag(Integer code) {
        this.code = code;
    }

    /**
     * Codes are compared with equals, so findByCode(0) gives IS_NOT_GIVEBACK, while null or any
     * other code gives null.
     */
    public static GivebackFlag findByCode(Integer code) {
        for (GivebackFlag givebackFlag : values())
            if (givebackFlag.getCode().equals(code))
                return givebackFlag;
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
