package com.evdaza.bank.model;

import serialization.ExposedField;
import serialization.JsonKey;

import androidx.annotation.Keep;

/**
 * One receiver entry as returned in JSON. Every field, idType included, is kept as a string
 * exactly as received.
 */
@Keep
public class Recievers {
    @ExposedField
    @JsonKey("idCode")
    private String idCode;
    @ExposedField
    @JsonKey("idType")
    private String idType;
    @ExposedField
    @JsonKey("inquiryResult")
    private String inquiryResult;
    @ExposedField
    @JsonKey("receiverName")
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
