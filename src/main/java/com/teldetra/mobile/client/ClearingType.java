/*
 * Maps each clearing kind to a two-digit code string.
 */
package com.teldetra.mobile.client;

public enum ClearingType {
    SDA("01"),
    CCA("02"),
    ILA("03"),
    CLA("04"),
    LOC("05"),
    Unknown("99");

    String code;

    ClearingType(String code) {
        this.code = code;
    }

    /**
     * Searches values() in order and returns null, not Unknown, when no code matches, including
     * for a null argument.
     */
    public static ClearingType findByCode(String code) {
        for(ClearingType ct : ClearingType.values()) {
            if(ct.getCode().equals(code))
                return ct;
        }

        return null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
