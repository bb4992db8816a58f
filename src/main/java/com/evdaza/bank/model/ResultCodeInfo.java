package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

/**
 * The "result" object of a cheque transfer reply: the server's result code.
 */
@Keep
public class ResultCodeInfo {
    @SerializedName("resultCode")
    @Expose
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
