/*
 * Serializable pair of optional Long bounds with a label. Either bound may be null, and nothing
 * checks that lower is not above upper.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class LongRange implements Serializable {
    /**
     * Fixed, so serialized instances stay readable as long as the fields remain compatible.
     */
    private static final long serialVersionUID = -9052299063508329964L;
    private String label;
    private Long lower;
    private Long upper;

    /** The balance that the transfer replies carry as the lower bound (the parsers set no upper). */
    public Long getAccountNo() {
        return lower;
    }

    public LongRange() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Long getLower() {
        return lower;
    }

    /**
     * Sets both bounds and leaves the label null.
     */
    public LongRange(Long lower, Long upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public void setUpper(Long upper) {
        this.upper = upper;
    }

    public void setLower(Long lower) {
        this.lower = lower;
    }

    public Long getUpper() {
        return upper;
    }

}
