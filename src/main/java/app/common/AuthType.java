/*
 * Authentication methods, each tagged with a short string code. Lookup works by that code or by
 * ordinal position, and each lookup returns null when nothing matches.
 */
package app.common;

public enum AuthType {
    STATIC_PASSWORD("spd"), OTP("otp"), PKI("pki"), PIN("pin"), PATTERN("ptn"), SMS("sms");

    AuthType(String code) {
        this.code = code;
    }

    /**
     * Scans every constant for an equal code. A null code throws NullPointerException, because
     * equals is called on the argument.
     */
    public static AuthType fromCode(String code) {
        for (AuthType value : values()) {
            if (code.equals(value.getCode()))
                return value;
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;

    /**
     * Returns the constant at that position, so 5 gives SMS, while a negative value or 6 and above
     * gives null.
     */
    public static AuthType fromOrdinal(int ord) {
        AuthType[] values = AuthType.values();
        for (int i = 0; i < values.length; i++) {
            if (ord == i) {
                return values[i];
            }
        }
        return null;
    }
}
