/*
 * Status-bearing data object that carries one text value, read and written through getText and
 * setText.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class SingleValueRequest extends AbstractStatusData {

    private String text;

    public String getText() {

        return text;
    }

    public void setText(final String text) {

        this.text = text;
    }

}
