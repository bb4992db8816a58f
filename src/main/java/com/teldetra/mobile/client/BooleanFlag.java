/*
 * A two-value flag with integer codes: 1 for IS and 0 for IS_NOT.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum BooleanFlag implements Serializable {

    IS(1),

    IS_NOT(0);

    private Integer code;

    BooleanFlag(Integer code) {
        this.code = code;
    }

    /**
     * Searches the values in order, comparing with Integer.equals. A null or unknown code, such as
     * 2, returns null rather than throwing.
     */
    public static BooleanFlag findByCode(Integer code) {
        for (BooleanFlag type : BooleanFlag.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

}
