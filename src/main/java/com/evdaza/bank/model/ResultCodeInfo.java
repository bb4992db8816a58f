/*
 * Gson maps resultCode from the JSON; a missing key leaves 0, which the getter cannot tell apart
 * from a real 0.
 */
package com.evdaza.bank.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The nested "result" of a cheque transfer reply.
 */
@Keep
public class ResultCodeInfo {
    @Expose
    @SerializedName("resultCode")
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }
}
