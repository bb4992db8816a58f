/*
 * Carries one transaction entry, filled from JSON by Gson and passed between Android components as
 * a Parcelable. Its eight string fields are parcelled in declaration order and read back in that
 * same order by the protected constructor, which the CREATOR calls.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ThreeTransactionInfo extends BaseInfo implements Parcelable {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("operationResult")
    private String operationResult;

    /**
     * documentNo, paymentType, referenceNo and retrievalReferenceNo have no getter or setter in
     * this class. Gson or the Parcel constructor sets them, and they still travel in the parcel.
     */
    @Expose
    @SerializedName("documentNo")
    private String documentNo;

    @Expose
    @SerializedName("paymentType")
    private String paymentType;

    @Expose
    @SerializedName("referenceNo")
    private String referenceNo;

    @Expose
    @SerializedName("retrievalReferenceNo")
    private String retrievalReferenceNo;

    /**
     * The amount is text as received. Nothing here converts or validates it, so an empty or
     * non-numeric value is kept as it is.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    /**
     * No-argument constructor for Gson and callers, with every field starting as null.
     */
    public ThreeTransactionInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is a string, so the parcel is eight writeString calls. A null field is
        // written as null and read back as null.
        dest.writeString(this.date);
        dest.writeString(this.description);
        dest.writeString(this.operationResult);
        dest.writeString(this.documentNo);
        dest.writeString(this.paymentType);
        dest.writeString(this.referenceNo);
        dest.writeString(this.retrievalReferenceNo);
        dest.writeString(this.amount);
    }

    protected ThreeTransactionInfo(Parcel in) {
        // The reads must match the write order exactly, because each readString takes the next
        // string slot.
        this.date = in.readString();
        this.description = in.readString();
        this.operationResult = in.readString();
        this.documentNo = in.readString();
        this.paymentType = in.readString();
        this.referenceNo = in.readString();
        this.retrievalReferenceNo = in.readString();
        this.amount = in.readString();
    }

    public static final Parcelable.Creator<ThreeTransactionInfo> CREATOR = new Parcelable.Creator<ThreeTransactionInfo>() {
        @Override
        public ThreeTransactionInfo createFromParcel(Parcel source) {
            return new ThreeTransactionInfo(source);
        }

        @Override
        public ThreeTransactionInfo[] newArray(int size) {
            return new ThreeTransactionInfo[size];
        }
    };
}
