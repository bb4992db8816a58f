/*
 * Gson reads title and code from each JSON object, and @Keep preserves the names so reflection
 * still finds them. Missing keys read as null.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A USSD entry (menu/ussd.json, asset ussd.json): its title and the code dialled.
 */
@Keep
public class UssdInfo {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("code")
    private String code;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
