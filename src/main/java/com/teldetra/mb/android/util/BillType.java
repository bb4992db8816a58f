/*
 * Maps two-character bill type codes to named constants; fromCode compares a string with each
 * constant's code and returns UNKNOWN when none is equal.
 */
package com.teldetra.mb.android.util;

/**
 * A list of bill types.
 */
public enum BillType {
    WATER_BILL("01"), ELECTRICITY_BILL("02"), GAS_BILL("03"), PHONE_BILL("04"), MOBILE_BILL(
            "05"), MUNICIPALITY_TAX_BILL("06"), TRAFFIC_BILL("09"), INSURANCE_BILL("99"), UNKNOWN(
            "00");

    private String code;

    BillType(String code) {
        this.code = code;
    }

    public static BillType fromCode(String code) {
        for (BillType e : BillType.values()) {
            if (code.equals(e.getCode())) {
                return e;
            }
        }
        return BillType.UNKNOWN;
    }

    public String getCode() {
        return code;
    }

    /**
     * This changes the code on the shared constant, so fromCode matches the new value from then
     * on.
     */
    public void setCode(String code) {
        this.code = code;
    }
}
