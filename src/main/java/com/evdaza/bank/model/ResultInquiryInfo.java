/*
 * Holds the result of a cheque inquiry keyed by sayadId. Gson fills each @Expose field from the
 * JSON key named in its @SerializedName, and the Parcelable contract lets the object pass between
 * Android components. A Parcel carries no field names, so writeToParcel and the Parcel constructor
 * must handle the same twenty-one fields in the same order and with matching types. Adding a field
 * means inserting a write and a read at the same position in both. The CREATOR is how the platform
 * reaches that constructor.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.evdaza.bank.model.datasource.CheckOwnerInfo;

import java.util.ArrayList;

@Keep
public class ResultInquiryInfo implements Parcelable {

    @Expose
    @SerializedName("sayadId")
    private String sayadId;

    @Expose
    @SerializedName("accountHolderName")
    private String accountHolderName;

    @Expose
    @SerializedName("accountIban")
    private String accountIban;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    @Expose
    @SerializedName("branchCode")
    private String branchCode;

    @Expose
    @SerializedName("serialNo")
    private String serialNo;

    @Expose
    @SerializedName("seriesNo")
    private String seriesNo;

    @Expose
    @SerializedName("fromIban")
    private String fromIban;

    /**
     * The amount is kept as text exactly as the JSON gives it, and nothing in this class parses it
     * or does arithmetic with it.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("dueDate")
    private String dueDate;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("currency")
    private String currency;

    @Expose
    @SerializedName("bankCode")
    private String bankCode;

    /**
     * The three cheque codes and the two status codes below are plain ints. The class does no
     * range check on them, and a key missing from the JSON leaves the value at 0.
     */
    @Expose
    @SerializedName("chequeType")
    private int chequeType;

    @Expose
    @SerializedName("chequeMedia")
    private int chequeMedia;

    @Expose
    @SerializedName("chequeStatus")
    private int chequeStatus;


    @Expose
    @SerializedName("guaranteeStatus")
    private int guaranteeStatus;

    @Expose
    @SerializedName("blockStatus")
    private int blockStatus;

    /**
     * Parcelled as a single byte: writeToParcel turns it into 1 or 0.
     */
    @Expose
    @SerializedName("locked")
    private boolean locked;

    /**
     * Gson builds this list from a JSON array of CheckOwnerInfo objects. It stays null when the
     * key is absent, until the object passes through a Parcel.
     */
    @Expose
    @SerializedName("holders")
    private ArrayList<CheckOwnerInfo> holders;

    /**
     * Receivers use the same CheckOwnerInfo type as holders and are parcelled right after them, so
     * the two lists must keep that order in both directions.
     */
    @Expose
    @SerializedName("receivers")
    private ArrayList<CheckOwnerInfo> receivers;

    /**
     * Gson and callers start here with every field at its default: null for strings and lists, 0
     * for the codes and false for locked.
     */
    public ResultInquiryInfo() {
    }

    public String getSayadId() {
        return sayadId;
    }

    public String getAccountHolderName() {
        return accountHolderName;
    }

    public String getAccountIban() {
        return accountIban;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public String getFromIban() {
        return fromIban;
    }

    public String getAmount() {
        return amount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBankCode() {
        return bankCode;
    }

    public int getChequeType() {
        return chequeType;
    }

    public int getChequeMedia() {
        return chequeMedia;
    }

    public int getChequeStatus() {
        return chequeStatus;
    }

    public int getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public int getBlockStatus() {
        return blockStatus;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Returns the holders field itself, the same list getHolders returns. A change made through
     * either getter shows in both.
     */
    public ArrayList<CheckOwnerInfo> getChequeOwners() {
        return holders;
    }

    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    public void setAccountHolderName(String accountHolderName) {
        this.accountHolderName = accountHolderName;
    }

    public void setAccountIban(String accountIban) {
        this.accountIban = accountIban;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setChequeType(int chequeType) {
        this.chequeType = chequeType;
    }

    public void setChequeMedia(int chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public void setChequeStatus(int chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setGuaranteeStatus(int guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public void setBlockStatus(int blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Sets the holders field, the same one setHolders writes; receivers is not touched.
     */
    public void setChequeOwners(ArrayList<CheckOwnerInfo> holders) {
        this.holders = holders;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled contents include no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor: thirteen strings, five
        // ints, one byte, then the two lists.
        dest.writeString(this.sayadId);
        dest.writeString(this.accountHolderName);
        dest.writeString(this.accountIban);
        dest.writeString(this.bankName);
        dest.writeString(this.branchCode);
        dest.writeString(this.serialNo);
        dest.writeString(this.seriesNo);
        dest.writeString(this.fromIban);
        dest.writeString(this.amount);
        dest.writeString(this.dueDate);
        dest.writeString(this.description);
        dest.writeString(this.currency);
        dest.writeString(this.bankCode);
        dest.writeInt(this.chequeType);
        dest.writeInt(this.chequeMedia);
        dest.writeInt(this.chequeStatus);
        dest.writeInt(this.guaranteeStatus);
        dest.writeInt(this.blockStatus);
        // The flag is stored as one byte, with true as 1 and false as 0.
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        // writeList writes the element count and then each element through writeValue, so each
        // CheckOwnerInfo must be a kind writeValue accepts. A null list is written as a count of
        // -1.
        dest.writeList(this.holders);
        dest.writeList(this.receivers);
    }

    /**
     * Rebuilds the object by reading values back in writeToParcel's order. Reading one value out
     * of place shifts every field after it.
     */
    protected ResultInquiryInfo(Parcel in) {
        this.sayadId = in.readString();
        this.accountHolderName = in.readString();
        this.accountIban = in.readString();
        this.bankName = in.readString();
        this.branchCode = in.readString();
        this.serialNo = in.readString();
        this.seriesNo = in.readString();
        this.fromIban = in.readString();
        this.amount = in.readString();
        this.dueDate = in.readString();
        this.description = in.readString();
        this.currency = in.readString();
        this.bankCode = in.readString();
        this.chequeType = in.readInt();
        this.chequeMedia = in.readInt();
        this.chequeStatus = in.readInt();
        this.guaranteeStatus = in.readInt();
        this.blockStatus = in.readInt();
        // Any non-zero byte reads as true, so the 1 written for a locked object comes back as
        // true.
        this.locked = in.readByte() != 0;
        // The list is created before readList because readList appends into an existing list. A
        // null list written on the other side therefore comes back here as this empty list, not as
        // null.
        this.holders = new ArrayList<CheckOwnerInfo>();
        // The class loader of CheckOwnerInfo lets the Parcel find that class when it rebuilds each
        // element.
        in.readList(this.holders, CheckOwnerInfo.class.getClassLoader());

        // Receivers are read second to match writeToParcel, and the same empty-instead-of-null
        // rule applies to them.
        this.receivers = new ArrayList<CheckOwnerInfo>();
        in.readList(this.receivers, CheckOwnerInfo.class.getClassLoader());

    }

    /**
     * The platform calls createFromParcel to rebuild one object through the Parcel constructor,
     * and calls newArray to size an array when it reads a typed array.
     */
    public static final Creator<ResultInquiryInfo> CREATOR = new Creator<ResultInquiryInfo>() {
        @Override
        public ResultInquiryInfo createFromParcel(Parcel source) {
            return new ResultInquiryInfo(source);
        }

        @Override
        public ResultInquiryInfo[] newArray(int size) {
            return new ResultInquiryInfo[size];
        }
    };

    public ArrayList<CheckOwnerInfo> getReceivers() {
        return receivers;
    }

    public ArrayList<CheckOwnerInfo> getHolders() {
        return holders;
    }

    public void setHolders(ArrayList<CheckOwnerInfo> holders) {
        this.holders = holders;
    }

    public void setReceivers(ArrayList<CheckOwnerInfo> receivers) {
        this.receivers = receivers;
    }
}
