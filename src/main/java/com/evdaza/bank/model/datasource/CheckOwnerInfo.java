package com.evdaza.bank.model.datasource;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A holder or receiver of a cheque in an inquiry result: name and national id code. Parcelable,
 * since ResultInquiryInfo writes its lists of these to a Parcel.
 */
@Keep
public class CheckOwnerInfo implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("idCode")
    @Expose
    private String idCode;

    public String getName() {
        return name;
    }

    public String getIdCode() {
        return idCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(idCode);
    }

    public CheckOwnerInfo() {
    }

    protected CheckOwnerInfo(Parcel in) {
        name = in.readString();
        idCode = in.readString();
    }

    public static final Creator<CheckOwnerInfo> CREATOR = new Creator<CheckOwnerInfo>() {
        @Override
        public CheckOwnerInfo createFromParcel(Parcel source) {
            return new CheckOwnerInfo(source);
        }

        @Override
        public CheckOwnerInfo[] newArray(int size) {
            return new CheckOwnerInfo[size];
        }
    };
}
