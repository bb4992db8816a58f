/*
 * Currency codes, each mapped to an Integer code, with a lookup by code.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum Currency implements Serializable {
    IRR(1);
    private Integer code;

    private Currency(Integer code) {
        this.code = code;
    }

    /**
     * Scans every constant in order and returns the first one whose code equals the argument. A
     * null or unknown code returns null; for example, findByCode(1) returns IRR.
     */
    public static Currency findByCode(Integer code) {
        for (Currency entry : Currency.values()) {
            if (entry.getCode().equals(code)) {
                return entry;
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }
}
