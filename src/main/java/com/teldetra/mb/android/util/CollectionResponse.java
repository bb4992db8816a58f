/*
 * Maps collection response codes, held as the strings "0" to "4" and "99", to constants with a
 * description; fromCode looks them up by string equality and falls back to UNKNOWN.
 */
package com.teldetra.mb.android.util;

public enum CollectionResponse {

    NO_RESPONSE("0","بدون پاسخ"),
    VOSOL_NORMAL("1","وصول عادی"),
    VOSOL_RAMZDAR("2","وصول رمزدار"),
    BARGASHTI("3","برکشتی"),
    ODAT("4","عودت"),
    UNKNOWN("99","نامشخص");

    private String code;
    private String description;

    CollectionResponse(String code, String description) {
        this.code = code;
        this.description = description;
    }


    public static CollectionResponse fromCode(String code) {
        for (CollectionResponse e : CollectionResponse.values()) {
            // Matching is exact, so "01" or " 1" does not match VOSOL_NORMAL and ends as UNKNOWN.
            if (code.equals(e.getCode())) {
                return e;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }
}
