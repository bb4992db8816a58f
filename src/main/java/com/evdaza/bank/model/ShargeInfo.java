/*
 * Carries the fields of a card or account operation response, such as balances, card and customer
 * data, payment status and names. Gson fills it from JSON, and Android can pass it through a
 * Parcel. Each @Expose field maps to the JSON key in its @SerializedName. phoneNumber and
 * operatorId carry no annotations, so a Gson instance that requires @Expose skips them.
 * writeToParcel and the Parcel constructor move all twenty-six fields in one fixed order, and that
 * order must stay identical in both when fields change.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ShargeInfo extends BaseInfo implements Parcelable {
    @Expose
    @SerializedName("active")
    private boolean active;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("doTime")
    private String doTime;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("operationResult")
    private String operationResult;

    /**
     * The JSON key errorCode maps to the shorter field name errCode.
     */
    @Expose
    @SerializedName("errorCode")
    private String errCode;

    @Expose
    @SerializedName("cmUUID")
    private String cmUUID;

    @Expose
    @SerializedName("accountNumber")
    private String accountNumber;

    @Expose
    @SerializedName("crdAdditionalInfo")
    private String crdAdditionalInfo;

    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    @Expose
    @SerializedName("cardType")
    private String cardType;

    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * The balances and the amount are ints. Gson fails on a JSON number that has a fraction or
     * lies outside the int range, and an absent key leaves the value at 0.
     */
    @Expose
    @SerializedName("availableBalance")
    private int availableBalance;

    @Expose
    @SerializedName("ledgerBalance")
    private int ledgerBalance;

    @Expose
    @SerializedName("customerNumber")
    private String customerNumber;

    @Expose
    @SerializedName("amount")
    private int amount;

    @Expose
    @SerializedName("billId")
    private String billId;

    @Expose
    @SerializedName("paymentStatus")
    private String paymentStatus;

    @Expose
    @SerializedName("paymentStatusId")
    private String paymentStatusId;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("firstNameInEnglish")
    private String firstNameInEnglish;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * voiceResponse is declared, written and read between lastName and lastNameInEnglish. Moving
     * it in only one of those places breaks the parcel order.
     */
    @Expose
    @SerializedName("voiceResponse")
    private String voiceResponse;

    @Expose
    @SerializedName("lastNameInEnglish")
    private String lastNameInEnglish;

    private String phoneNumber;
    private int operatorId;

    /**
     * Gson and callers start from default values: false, 0 and null.
     */
    public ShargeInfo() {
    }

    public boolean isActive() {
        return active;
    }

    public int getId() {
        return id;
    }

    public String getDoTime() {
        return doTime;
    }

    public String getDescription() {
        return description;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public String getCmUUID() {
        return cmUUID;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCrdAdditionalInfo() {
        return crdAdditionalInfo;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public int getLedgerBalance() {
        return ledgerBalance;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getBillId() {
        return billId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getPaymentStatusId() {
        return paymentStatusId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameInEnglish() {
        return firstNameInEnglish;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameInEnglish() {
        return lastNameInEnglish;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public void setCmUUID(String cmUUID) {
        this.cmUUID = cmUUID;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCrdAdditionalInfo(String crdAdditionalInfo) {
        this.crdAdditionalInfo = crdAdditionalInfo;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setLedgerBalance(int ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setPaymentStatusId(String paymentStatusId) {
        this.paymentStatusId = paymentStatusId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameInEnglish(String firstNameInEnglish) {
        this.firstNameInEnglish = firstNameInEnglish;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameInEnglish(String lastNameInEnglish) {
        this.lastNameInEnglish = lastNameInEnglish;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getVoiceResponse() {
        return voiceResponse;
    }

    public void setVoiceResponse(String voiceResponse) {
        this.voiceResponse = voiceResponse;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * A second name for getErrCode over the same errCode field. A value set through either
     * setErrCode or setErrorCode is seen by both getters.
     */
    public String getErrorCode() {
        return errCode;
    }

    public void setErrorCode(String errCode) {
        this.errCode = errCode;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first as one byte, 1 for true and 0 for false, and the constructor reads it back
        // first.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeString(this.doTime);
        dest.writeString(this.description);
        dest.writeString(this.operationResult);
        dest.writeString(this.errCode);
        dest.writeString(this.cmUUID);
        dest.writeString(this.accountNumber);
        dest.writeString(this.crdAdditionalInfo);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardType);
        dest.writeString(this.currency);
        // The balances and the amount go in as ints between the strings. Swapping a writeInt and a
        // writeString here without the same change in the constructor misreads every later field.
        dest.writeInt(this.availableBalance);
        dest.writeInt(this.ledgerBalance);
        dest.writeString(this.customerNumber);
        dest.writeInt(this.amount);
        dest.writeString(this.billId);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.paymentStatusId);
        dest.writeString(this.firstName);
        dest.writeString(this.firstNameInEnglish);
        dest.writeString(this.lastName);
        dest.writeString(this.voiceResponse);
        dest.writeString(this.lastNameInEnglish);
        // phoneNumber and operatorId are written last, so any field added after them must also be
        // read after them.
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.operatorId);
    }

    protected ShargeInfo(Parcel in) {
        // Any non-zero byte reads as true.
        this.active = in.readByte() != 0;
        // The reads match writeToParcel one for one: the same twenty-six values, in the same
        // order, with the same types.
        this.id = in.readInt();
        this.doTime = in.readString();
        this.description = in.readString();
        this.operationResult = in.readString();
        this.errCode = in.readString();
        this.cmUUID = in.readString();
        this.accountNumber = in.readString();
        this.crdAdditionalInfo = in.readString();
        this.cardNumber = in.readString();
        this.cardType = in.readString();
        this.currency = in.readString();
        this.availableBalance = in.readInt();
        this.ledgerBalance = in.readInt();
        this.customerNumber = in.readString();
        this.amount = in.readInt();
        this.billId = in.readString();
        this.paymentStatus = in.readString();
        this.paymentStatusId = in.readString();
        this.firstName = in.readString();
        this.firstNameInEnglish = in.readString();
        this.lastName = in.readString();
        this.voiceResponse = in.readString();
        this.lastNameInEnglish = in.readString();
        this.phoneNumber = in.readString();
        this.operatorId = in.readInt();
    }

    /**
     * Lets the platform rebuild a ShargeInfo from a Parcel through the protected constructor and
     * allocate arrays of it for typed-array reads.
     */
    public static final Parcelable.Creator<ShargeInfo> CREATOR = new Parcelable.Creator<ShargeInfo>() {
        @Override
        public ShargeInfo createFromParcel(Parcel source) {
            return new ShargeInfo(source);
        }

        @Override
        public ShargeInfo[] newArray(int size) {
            return new ShargeInfo[size];
        }
    };
}
