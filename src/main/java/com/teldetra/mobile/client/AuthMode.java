/*
 * Lists the authentication modes, each tied to a fixed integer code that findByCode maps back to
 * the mode.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum AuthMode implements Serializable {

    REGULAR(1),
    BANK(2),
    PASSWORD_PROTECTED(3);

    private Integer code;

    AuthMode(Integer code) {
        this.code = code;
    }

    /**
     * Scans the three modes in order and returns null for an unknown code or for null, since
     * equals with a null argument is false.
     */
    public static AuthMode findByCode(Integer value) {
        for (AuthMode mode : values()) {
            if (mode.getCode().equals(value)) {
                return mode;
            }
        }

        return null;
    }

    public Integer getCode() {
        return code;
    }
}
