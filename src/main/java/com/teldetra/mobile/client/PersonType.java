/*
 * Four person kinds, each with a one-character string code from "1" to "4".
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public enum PersonType implements Serializable {

    REAL("1"),

    LEGAL("2"),

    FOREIGNER_REAL("3"),

    FOREIGNER_LEGAL("4");

    private String code;

    PersonType(String code) {
        this.code = code;
    }

    /**
     * Compares codes with String.equals in declaration order. "3" gives FOREIGNER_REAL, while null
     * or any unlisted code gives null.
     */
    public static PersonType findByCode(String code) {
        for (PersonType type : PersonType.values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
