/*
 * Gson model for transfer, account and card responses that can also be passed between Android
 * components as a Parcelable. Gson fills the @Expose/@SerializedName fields from JSON.
 * writeToParcel then flattens the BaseInfo state followed by these fields, and the protected
 * Parcel constructor reads them back in the same order. CREATOR is the entry point Android uses to
 * rebuild instances from a Parcel. Adding, removing or reordering a field means changing both the
 * writer and the reader together.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class TransferInfo extends BaseInfo implements Parcelable {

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
     * The JSON key "errorCode" maps to a field named errCode. The accessors are named getErrorCode
     * and setErrorCode, after the key rather than the field.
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
    @SerializedName("accountStatus")
    private String accountStatus;

    @Expose
    @SerializedName("fromCardNumber")
    private String fromCardNumber;

    @Expose
    @SerializedName("fromCartName")
    private String fromCartName;

    @Expose
    @SerializedName("toCardNumber")
    private String toCardNumber;

    @Expose
    @SerializedName("cardStatus")
    private String cardStatus;

    @Expose
    @SerializedName("iban")
    private String iban;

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
     * Balances are ints, so Gson fails on fractional JSON numbers here. A missing key reads as 0.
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
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("firstNameInEnglish")
    private String firstNameInEnglish;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("voiceResponse")
    private String voiceResponse;

    @Expose
    @SerializedName("lastNameInEnglish")
    private String lastNameInEnglish;

    /**
     * Here amount is a String, while TransactionItem holds amount as an int. Any numeric
     * conversion is left to callers.
     */
    @Expose
    @SerializedName("amount")
    private String amount;

    @Expose
    @SerializedName("payId")
    private String payId;

    @Expose
    @SerializedName("billId")
    private String billId;

    @Expose
    @SerializedName("billType")
    private String billType;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;


    /**
     * The getters return the stored values unchanged. Gson leaves String fields null when their
     * keys are absent, and the Parcel round trip keeps that null.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getAmount() {
        return amount;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillType() {
        return billType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCmUUID() {
        return cmUUID;
    }

    public String getCrdAdditionalInfo() {
        return crdAdditionalInfo;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getDoTime() {
        return doTime;
    }

    /**
     * Returns the errCode field, which Gson filled from the "errorCode" key.
     */
    public String getErrorCode() {
        return errCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameInEnglish() {
        return firstNameInEnglish;
    }

    public String getFromCardNumber() {
        return fromCardNumber;
    }

    public String getFromCartName() {
        return fromCartName;
    }

    public String getIban() {
        return iban;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLastNameInEnglish() {
        return lastNameInEnglish;
    }

    public int getLedgerBalance() {
        return ledgerBalance;
    }

    public String getOperationResult() {
        return operationResult;
    }

    public String getPayId() {
        return payId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getToCardNumber() {
        return toCardNumber;
    }

    public String getVoiceResponse() {
        return voiceResponse;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The setters store values without validation. Changes made after writeToParcel don't reach
     * copies already written to a Parcel.
     */
    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCmUUID(String cmUUID) {
        this.cmUUID = cmUUID;
    }

    public void setCrdAdditionalInfo(String crdAdditionalInfo) {
        this.crdAdditionalInfo = crdAdditionalInfo;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    /**
     * Writes the errCode field even though the parameter is named errorCode.
     */
    public void setErrorCode(String errorCode) {
        this.errCode = errorCode;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstNameInEnglish(String firstNameInEnglish) {
        this.firstNameInEnglish = firstNameInEnglish;
    }

    public void setFromCardNumber(String fromCardNumber) {
        this.fromCardNumber = fromCardNumber;
    }

    public void setFromCartName(String fromCartName) {
        this.fromCartName = fromCartName;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastNameInEnglish(String lastNameInEnglish) {
        this.lastNameInEnglish = lastNameInEnglish;
    }

    public void setLedgerBalance(int ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public void setOperationResult(String operationResult) {
        this.operationResult = operationResult;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setToCardNumber(String toCardNumber) {
        this.toCardNumber = toCardNumber;
    }

    public void setVoiceResponse(String voiceResponse) {
        this.voiceResponse = voiceResponse;
    }

    /**
     * No-argument constructor used for ordinary construction. The Parcel path uses the protected
     * constructor below instead.
     */
    public TransferInfo() {
    }

    /**
     * Returning 0 declares that the flattened form contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the binary layout. The Parcel constructor must read the same
     * types in the same sequence, because a Parcel has no field names. If one read is skipped or
     * swapped, every later value shifts into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first, so super(in) in the constructor has to consume exactly
        // what the superclass wrote before these fields are read.
        super.writeToParcel(dest, flags);
        // A Parcel is written here with no boolean call, so the flag is stored as a byte: true
        // becomes 1 and false becomes 0.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        // writeString accepts null, and readString returns null for it, so absent JSON values
        // survive the round trip.
        dest.writeString(this.doTime);
        dest.writeString(this.description);
        dest.writeString(this.operationResult);
        dest.writeString(this.errCode);
        dest.writeString(this.cmUUID);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountStatus);
        dest.writeString(this.fromCardNumber);
        dest.writeString(this.fromCartName);
        dest.writeString(this.toCardNumber);
        dest.writeString(this.cardStatus);
        dest.writeString(this.iban);
        dest.writeString(this.crdAdditionalInfo);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardType);
        dest.writeString(this.currency);
        // The two balances are written as ints between customer-related strings. Their position
        // matters as much as their type.
        dest.writeInt(this.availableBalance);
        dest.writeInt(this.ledgerBalance);
        dest.writeString(this.customerNumber);
        dest.writeString(this.firstName);
        dest.writeString(this.firstNameInEnglish);
        dest.writeString(this.lastName);
        // voiceResponse sits between lastName and lastNameInEnglish, following the declaration
        // order. The reader mirrors this exact position.
        dest.writeString(this.voiceResponse);
        dest.writeString(this.lastNameInEnglish);
        dest.writeString(this.amount);
        dest.writeString(this.payId);
        dest.writeString(this.billId);
        dest.writeString(this.billType);
        dest.writeString(this.phoneNumber);
    }

    /**
     * Rebuilds an instance by reading fields in the same order writeToParcel wrote them. It is
     * protected, so outside this package and its subclasses only CREATOR builds instances from a
     * Parcel.
     */
    protected TransferInfo(Parcel in) {
        // This must run first so the superclass consumes its own values before any field below is
        // read.
        super(in);
        // Any non-zero byte reads as true. For example, the 1 written for active == true comes
        // back as true.
        this.active = in.readByte() != 0;
        this.id = in.readInt();
        this.doTime = in.readString();
        this.description = in.readString();
        this.operationResult = in.readString();
        this.errCode = in.readString();
        this.cmUUID = in.readString();
        this.accountNumber = in.readString();
        this.accountStatus = in.readString();
        this.fromCardNumber = in.readString();
        this.fromCartName = in.readString();
        this.toCardNumber = in.readString();
        this.cardStatus = in.readString();
        this.iban = in.readString();
        this.crdAdditionalInfo = in.readString();
        this.cardNumber = in.readString();
        this.cardType = in.readString();
        this.currency = in.readString();
        // The balances are read as ints at the same positions where writeToParcel put them.
        this.availableBalance = in.readInt();
        this.ledgerBalance = in.readInt();
        this.customerNumber = in.readString();
        this.firstName = in.readString();
        this.firstNameInEnglish = in.readString();
        this.lastName = in.readString();
        this.voiceResponse = in.readString();
        this.lastNameInEnglish = in.readString();
        this.amount = in.readString();
        this.payId = in.readString();
        this.billId = in.readString();
        this.billType = in.readString();
        this.phoneNumber = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild TransferInfo objects, so
     * the name and the static modifier must stay.
     */
    public static final Creator<TransferInfo> CREATOR = new Creator<TransferInfo>() {
        @Override
        public TransferInfo createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which holds the read order.
            return new TransferInfo(source);
        }

        @Override
        public TransferInfo[] newArray(int size) {
            // Allocates an array for Parcel array reads. Its slots start as null until filled.
            return new TransferInfo[size];
        }
    };
}
