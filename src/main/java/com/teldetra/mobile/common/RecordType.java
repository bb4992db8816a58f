/*
 * Maps record types to string codes; fromValue returns null for an unknown code while fromName
 * falls back to REC_XFER, so callers must handle a miss differently in each.
 */
package com.teldetra.mobile.common;

public enum RecordType {
    REC_XFER("0"), REC_ACH_XFER("1"), REC_BATCH_ACH_XFER("2"), REC_LOAN_PAYMENT("3"), ALL("");

    public static RecordType fromValue(final String type) {
        for (final RecordType t : RecordType.values()) {
            // A null type matches nothing and yields null rather than throwing.
            if (t.getValue().equals(type)) {
                return t;
            }
        }
        return null;
    }

    public static RecordType fromName(final String name) {
        for (final RecordType t : RecordType.values()) {
            // A null name throws NullPointerException here.
            if (name.equals(t.name())) {
                return t;
            }
        }
        return RecordType.REC_XFER;
    }

    String value;

    private RecordType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name();
    }
}
