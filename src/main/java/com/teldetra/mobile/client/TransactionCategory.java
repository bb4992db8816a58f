/*
 * Maps two-digit transaction category codes to named categories, with UNKNOWN as the fallback for
 * any code that matches none.
 */
package com.teldetra.mobile.client;

public enum TransactionCategory {
    BALANCE("60"),
    FUND_TRANSFER("61"),
    BILL_PAYMENT("64"),
    LOAN_PAYMENT("67"),
    PURCHASE("68"),
    UNKNOWN("99");

    private String code;

    TransactionCategory(String code) {
        this.code = code;
    }

    /**
     * Searches in declaration order: "64" gives BILL_PAYMENT, "65" gives UNKNOWN, and a null code
     * throws NullPointerException.
     */
    public static TransactionCategory findByCode(String code) {
        for (TransactionCategory category : values()) {
            if (code.equals(category.getCode())) {
                return category;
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
}
