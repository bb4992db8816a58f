/*
 * Gson fills name and idCode from the reply. Being Serializable lets the whole object travel in a
 * Bundle or Parcel. Absent keys make the getters return null.
 */
package com.evdaza.bank.model.datasource;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A holder or receiver of a cheque in an inquiry reply. Serializable, so ResultInquiryInfo's Parcel
 * lists can carry it.
 */
@Keep
public class CheckOwnerInfo implements Serializable {
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("idCode")
    private String idCode;

    public String getName() {
        return name;
    }

    public String getIdCode() {
        return idCode;
    }
}
