/*
 * Gson fills message from the JSON key of that name; if the key is absent, getMessage returns
 * null.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a reply's "errors" list.
 */
@Keep
public class MessageInfo {
    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
