package com.teldetra.mobile.client;

/**
 * Adds a count to TopupRequest; boxed, so null means unset.
 */
public class CountHolder extends TopupRequest {
    private Long count;

    /**
     * @param count the count to set
     */
    public void setCount(final Long count) {
        this.count = count;
    }

    /**
     * @return the count
     */
    public Long getCount() {
        return this.count;
    }
}
