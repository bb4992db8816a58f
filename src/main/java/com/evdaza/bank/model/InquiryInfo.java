/*
 * Carries a bill id, pay id, amount, response text and phone number, both as a Gson-mapped JSON
 * model and as a Parcelable that extends BaseInfo's parcel state. Every field is a String, so the
 * amount is passed on untouched, with no digit normalization.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class InquiryInfo extends BaseInfo {
    @SerializedName("bill_id")
    @Expose
    private String billId;
    @SerializedName("pay_id")
    @Expose
    private String payId;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The JSON key voiceResponse fills this field, which is exposed as getResponse and
     * setResponse.
     */
    @SerializedName("voiceResponse")
    @Expose
    private String response;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;

    /**
     * No-arg constructor for building an instance directly; all fields start as null.
     */
    public InquiryInfo() {
    }

    public String getAmount() {
        return amount;
    }

    public String getBillId() {
        return billId;
    }

    public String getPayId() {
        return payId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResponse() {
        return response;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // BaseInfo's state is written first, then these five strings in order. The Parcel
        // constructor reads them in the same sequence after super(in), so the two must change
        // together or the fields shift.
        super.writeToParcel(parcel, i);
        parcel.writeString(billId);
        parcel.writeString(payId);
        parcel.writeString(amount);
        parcel.writeString(response);
        parcel.writeString(phoneNumber);
    }

    protected InquiryInfo(Parcel in) {
        super(in);
        billId = in.readString();
        payId = in.readString();
        amount = in.readString();
        response = in.readString();
        phoneNumber = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild InquiryInfo objects through the protected
     * Parcel constructor and to allocate typed arrays.
     */
    public static final Parcelable.Creator<InquiryInfo> CREATOR = new Parcelable.Creator<InquiryInfo>() {
        @Override
        public InquiryInfo createFromParcel(Parcel in) {
            return new InquiryInfo(in);
        }

        @Override
        public InquiryInfo[] newArray(int size) {
            return new InquiryInfo[size];
        }
    };
}
