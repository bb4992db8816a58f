/*
 * Gson model for one transaction record, with one field for each key of the JSON object. Gson
 * fills the fields by reflection, using the @SerializedName key on each field. The getters and
 * setters only read and write those fields. Nothing here checks or converts a value, so any
 * formatting or interpretation happens in the callers.
 */
package com.evdaza.bank.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class TransactionItem {

    /**
     * Gson parses the JSON number into an int. A fractional or out-of-range value makes parsing
     * fail. A missing key leaves the field at 0, so a real zero amount can't be told apart from an
     * absent one.
     */
    @SerializedName("amount")
    private int amount;
    @SerializedName("billId")
    private String billId;
    @SerializedName("billTerm")
    private String billTerm;
    @SerializedName("billType")
    private String billType;
    @SerializedName("cardHolderName")
    private String cardHolderName;
    @SerializedName("description")
    private String description;
    /**
     * Card numbers are held as text, so any leading zeros survive exactly as received.
     */
    @SerializedName("destinationCard")
    private String destinationCard;
    @SerializedName("ip")
    private String ip;
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @SerializedName("pan")
    private String pan;
    @SerializedName("paymentId")
    private String paymentId;
    /**
     * Kept as the raw string from the JSON. No date parsing or time-zone handling happens here.
     */
    @SerializedName("regDateTime")
    private String regDateTime;
    /**
     * resultCode, resultMessage and status are free strings with no fixed set of values checked
     * here. Callers compare them as text.
     */
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("resultMessage")
    private String resultMessage;
    /**
     * Also an int that defaults to 0 when the key is absent. The class gives no meaning to any
     * particular value.
     */
    @SerializedName("simType")
    private int simType;
    @SerializedName("status")
    private String status;
    /**
     * A separate int from amount. Nothing here adds or compares the two.
     */
    @SerializedName("taxPrice")
    private int taxPrice;
    @SerializedName("traceNo")
    private String traceNo;
    @SerializedName("transactionType")
    private String transactionType;
    @SerializedName("transactionTypeTitle")
    private String transactionTypeTitle;
    @SerializedName("userMobile")
    private String userMobile;

    /**
     * The getters return the stored values directly. String getters return null for any key that
     * was missing from the JSON.
     */
    public int getAmount() {
        return amount;
    }

    public String getBillId() {
        return billId;
    }

    public String getBillTerm() {
        return billTerm;
    }

    public String getBillType() {
        return billType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationCard() {
        return destinationCard;
    }

    public String getIp() {
        return ip;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPan() {
        return pan;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getRegDateTime() {
        return regDateTime;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public int getSimType() {
        return simType;
    }

    public String getStatus() {
        return status;
    }

    public int getTaxPrice() {
        return taxPrice;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public String getTransactionTypeTitle() {
        return transactionTypeTitle;
    }

    public String getUserMobile() {
        return userMobile;
    }

    /**
     * The setters store values exactly as given, with no validation. Every String setter accepts
     * null.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setBillTerm(String billTerm) {
        this.billTerm = billTerm;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationCard(String destinationCard) {
        this.destinationCard = destinationCard;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRegDateTime(String regDateTime) {
        this.regDateTime = regDateTime;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSimType(int simType) {
        this.simType = simType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaxPrice(int taxPrice) {
        this.taxPrice = taxPrice;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setTransactionTypeTitle(String transactionTypeTitle) {
        this.transactionTypeTitle = transactionTypeTitle;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
