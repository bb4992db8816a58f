/*
 * Gson-mapped record for one receiver entry. It holds the id code, id type, inquiry result and
 * receiver name, all as strings, each behind a plain getter and setter.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class Recievers {
    @Expose
    @SerializedName("idCode")
    private String idCode;
    @Expose
    @SerializedName("idType")
    private String idType;
    @Expose
    @SerializedName("inquiryResult")
    private String inquiryResult;
    @Expose
    @SerializedName("receiverName")
    private String receiverName;

    public String getIdCode() {
        return idCode;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getInquiryResult() {
        return inquiryResult;
    }

    public void setInquiryResult(String inquiryResult) {
        this.inquiryResult = inquiryResult;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }
}
