package com.teldetra.mobile.client;

import java.io.Serializable;

/**
 * represents an enum that indicates the status of a payment.
 */
public enum PaymentStatus implements Serializable {
    /** The payment is available for processing. */
    SCHEDULED,
    /** The payment has been cancelled. */
    CANCELLED,
    /** The payment has been held by the financial institution. */
    FI_HELD,
    /** The payment has been rejected due to funds not sufficient. */
    REJECTED_NO_FUND,
    /** The payment has been rejected due to account is inactive. */
    REJECTED_INACTIVE,
    /** The payment has been rejected due to account is closed. */
    REJECTED_CLOSED,
    /** The payment has been returned. */
    RETURNED,
    /** The payment has been failed */
    FAILED,
    /** The payment has been processed. */
    PROCESSED,
    /** Posted status. */
    POSTED,
    /** Cleared status. */
    CLEARED,
    /** The payment has been skipped. */
    SKIPPED,
    /** The payment has been rejected. */
    REJECTED,
    /** The payment has been held. */
    HELD;

    /**
     * Returns the ordinal, so the wire value follows declaration order. Inserting or reordering
     * constants shifts every later code.
     */
    public int setValue() {
        return this.ordinal();
    }

    /**
     * Finds the status with the given ordinal, falling back to PROCESSED.
     */
    public static PaymentStatus getValue(final int value) {
        for (final PaymentStatus obj : PaymentStatus.values()) {
            if (value == obj.ordinal()) {
                return obj;
            }
        }
        // Any unmatched value, such as -1 or 99, reads as PROCESSED rather than failing.
        return PROCESSED;
    }
}
