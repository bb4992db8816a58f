package com.evdaza.bank.model;

import S1.c_2;

import androidx.annotation.Keep;

@Keep
public class TransactionItem {

    /**
     * amount, simType and taxPrice are int. They read 0 when unset and cannot hold fractions or
     * values above 2,147,483,647. The String fields read null when unset.
     */
    @c_2("amount")
    private int amount;
    @c_2("billId")
    private String billId;
    @c_2("billTerm")
    private String billTerm;
    @c_2("billType")
    private String billType;
    @c_2("cardHolderName")
    private String cardHolderName;
    @c_2("description")
    private String description;
    @c_2("destinationCard")
    private String destinationCard;
    @c_2("ip")
    private String ip;
    @c_2("mobileNumber")
    private String mobileNumber;
    @c_2("pan")
    private String pan;
    @c_2("paymentId")
    private String paymentId;
    /**
     * The date and time stay a String. Nothing in this class parses or checks their format.
     */
    @c_2("regDateTime")
    private String regDateTime;
    @c_2("resultCode")
    private String resultCode;
    @c_2("resultMessage")
    private String resultMessage;
    @c_2("simType")
    private int simType;
    @c_2("status")
    private String status;
    @c_2("taxPrice")
    private int taxPrice;
    @c_2("traceNo")
    private String traceNo;
    @c_2("transactionType")
    private String transactionType;
    @c_2("transactionTypeTitle")
    private String transactionTypeTitle;
    @c_2("userMobile")
    private String userMobile;

    /**
     * Getters return fields exactly as stored. A String that was never set comes back null, not
     * empty.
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
     * Setters assign without checks, so null, empty or negative input is kept as given.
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
