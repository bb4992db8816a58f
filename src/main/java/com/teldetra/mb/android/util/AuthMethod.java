/*
 * Pairs each unlock method with two strings: a short code and a preference value. The two differ
 * only for FINGERPRINT and USERNAME_PASS.
 */
package com.teldetra.mb.android.util;

/**
 * How the user unlocks the app. The code is the sign-on type's code (app.common.AuthType) where one
 * stands for it; the value is the one stored in the login-mode preference.
 */
public enum AuthMethod {
    FINGERPRINT("fpt", "fingerprint"),
    PATTERN("ptn", "ptn"),
    PIN("pin", "pin"),
    STATIC_PASS("spd", "spd"),
    USERNAME_PASS("usp", "userPass");

    /**
     * A lookup by string must compare with the matching getter, since "fpt" and "fingerprint" name
     * the same constant.
     */
    private final String code;
    private final String value;

    AuthMethod(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }
}
