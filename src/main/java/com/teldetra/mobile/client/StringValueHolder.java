package com.teldetra.mobile.client;

import app.common.BaseRequest;

/**
 * Request carrying a single string value.
 */
public class StringValueHolder extends BaseRequest {
    /**
     * A single free-form value. It stays null until set, and its content is never checked.
     */
    private String value;

    /**
     * @return the value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(final String value) {
        this.value = value;
    }
}
