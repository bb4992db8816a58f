/*
 * Maps the two account kinds to string codes and back, falling back to PREPAID for any code that
 * matches neither.
 */
package com.teldetra.mobile.common;

import java.io.Serializable;

public enum AccountKind implements Serializable {
    PREPAID("0"), POSTPAID("1");

    public static AccountKind fromValue(String value) {
        for (AccountKind accountType : AccountKind.values()) {
            // A null value throws NullPointerException, since equals is called on it.
            if (value.equals(accountType.getValue())) {
                return accountType;
            }
        }
        return PREPAID;
    }

    private String value;

    AccountKind(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The code is stored on the shared constant, so changing it changes what fromValue matches for
     * every caller.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
