/*
 * Serializable bean for one transfer: source account, amount, description, payment and tracking
 * ids, date, and the receiver's bank details, identity and contact data. It only stores values;
 * nothing is checked, converted or derived.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class Transaction implements Serializable {
    
    /**
     * Source side and transfer details. The date is a plain string, with no parsing or format
     * check.
     */
    private String sourceAccount;
    private String description;
    /**
     * A boxed Long, so the amount stays null until set.
     */
    private Long amount;
    /**
     * receiverIban and receiverBank are stored as given, with no separator removal.
     */
    private String receiverIban;
    private String receiverBank;
    private String paymentId;
    private String trackingNumber;
    private String transactionDate;
    
    /**
     * Receiver identity and contact fields, all kept as strings, so values such as postcode,
     * telephone and national code keep any leading zeros.
     */
    private String receiverAddress;
    private String receiverPostcode;
    private String receiverTelephone;
    private String receiverFirstName;
    private String receiverLastName;
    private String receiverNationalCode;
    private String receiverAccount;
    private String receiverCountry;
    
    /**
     * Accepts null; later unboxing the result of getAmount into a long then throws
     * NullPointerException.
     */
    public void setAmount(Long amount) {
        this.amount = amount;
    }
    
    public Long getAmount() {
        return amount;
    }
    
    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }
    
    public void setReceiverIban(String receiverIban) {
        this.receiverIban = receiverIban;
    }
    
    public void setReceiverBank(String receiverBank) {
        this.receiverBank = receiverBank;
    }
    
    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
    
    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
    
    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
    
    public void setReceiverPostcode(String receiverPostcode) {
        this.receiverPostcode = receiverPostcode;
    }
    
    public void setReceiverFirstName(String receiverFirstName) {
        this.receiverFirstName = receiverFirstName;
    }
    
    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }
    
    public void setReceiverLastName(String receiverLastName) {
        this.receiverLastName = receiverLastName;
    }
    
    public void setReceiverNationalCode(String receiverNationalCode) {
        this.receiverNationalCode = receiverNationalCode;
    }
    
    public void setReceiverTelephone(String receiverTelephone) {
        this.receiverTelephone = receiverTelephone;
    }
    
    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }
    
    /**
     * Getters return the stored references directly and apply no defaults, so any field that was
     * never set comes back as null.
     */
    public String getSourceAccount() {
        return sourceAccount;
    }
    
    public String getDescription() {
        return description;
    }
    
    public String getReceiverIban() {
        return receiverIban;
    }
    
    public String getReceiverBank() {
        return receiverBank;
    }
    
    public String getPaymentId() {
        return paymentId;
    }
    
    public String getTrackingNumber() {
        return trackingNumber;
    }
    
    public String getTransactionDate() {
        return transactionDate;
    }
    
    public String getReceiverAddress() {
        return receiverAddress;
    }
    
    public String getReceiverPostcode() {
        return receiverPostcode;
    }
    
    public String getReceiverTelephone() {
        return receiverTelephone;
    }
    
    public String getReceiverFirstName() {
        return receiverFirstName;
    }
    
    public String getReceiverLastName() {
        return receiverLastName;
    }
    
    public String getReceiverNationalCode() {
        return receiverNationalCode;
    }
    
    public String getReceiverAccount() {
        return receiverAccount;
    }
    
    public String getReceiverCountry() {
        return receiverCountry;
    }
    
    
}
