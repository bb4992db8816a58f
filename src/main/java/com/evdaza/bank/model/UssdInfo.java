package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

/**
 * One USSD shortcut of menu/ussd.json (or the ussd.json asset): a title and the code to dial.
 */
@Keep
public class UssdInfo {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("code")
    @Expose
    private String code;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
