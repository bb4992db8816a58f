/*
 * Form data for one RTGS transfer. It holds the source account and amount; the receiver's bank,
 * branch, IBAN, name, contact and identity details; and the payment id, reason and description,
 * each set on its own. The effective date starts as the moment the object is created. It can be
 * replaced directly with a Date, or through setDate, which parses a Jalali date string from the
 * form. Some accessors share one field: getSourceAccount and getSourceAccountNo both read
 * sourceAccountNo, and getIban and getReceiverIBan both read receiverIBan. The card-related
 * accessors mark this as a non-card transfer: getCardNo throws and getCardNumber returns null. The
 * confirmation and auth checks both answer false.
 */
package com.teldetra.mobile.client;

import com.teldetra.mb.android.util.JalaliDateUtil;

import java.io.Serializable;
import java.util.Date;

public class RtgsFundTransfer implements Serializable {
    /**
     * Fixed, so serialized instances stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 9077774152756744066L;
    private String sourceAccountNo;
    /**
     * Boxed, so null means no amount has been set.
     */
    private Long amount;
    private String receiverBankNo;
    private String receiverBranchNo;
    /** The day the transfer is made, unless the form names another (setDate). */
    private Date effectiveDate = new Date();
    private String receiverIBan;
    private String receiverFirstName;
    private String receiverLastName;
    private String receiverPostCode;
    private String receiverTelephoneNumber;
    private String receiverNationalCode;
    private String receiverAddress;
    private String description;
    private String paymentId;
    private String paymentReasonCode;
    private String receiverCountry;
    private String referenceNo;

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getReceiverNationalCode() {
        return receiverNationalCode;
    }

    public String getReceiverPostCode() {
        return receiverPostCode;
    }

    public String getReceiverTelephoneNumber() {
        return receiverTelephoneNumber;
    }

    public String getSourceAccount() {
        return sourceAccountNo;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getAmount() {
        return amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentReasonCode(String paymentReasonCode) {
        this.paymentReasonCode = paymentReasonCode;
    }

    public void setReceiverCountry(String receiverCountry) {
        this.receiverCountry = receiverCountry;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public void setReceiverBankNo(String receiverBankNo) {
        this.receiverBankNo = receiverBankNo;
    }

    public void setReceiverBranchNo(String receiverBranchNo) {
        this.receiverBranchNo = receiverBranchNo;
    }

    public void setReceiverFirstName(String receiverFirstName) {
        this.receiverFirstName = receiverFirstName;
    }

    public void setReceiverIBan(String receiverIBan) {
        this.receiverIBan = receiverIBan;
    }

    public void setReceiverLastName(String receiverLastName) {
        this.receiverLastName = receiverLastName;
    }

    public void setReceiverNationalCode(String receiverNationalCode) {
        this.receiverNationalCode = receiverNationalCode;
    }

    public void setReceiverPostCode(String receiverPostCode) {
        this.receiverPostCode = receiverPostCode;
    }

    public void setReceiverTelephoneNumber(String receiverTelephoneNumber) {
        this.receiverTelephoneNumber = receiverTelephoneNumber;
    }

    public void setSourceAccountNo(String sourceAccountNo) {
        this.sourceAccountNo = sourceAccountNo;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentReasonCode() {
        return paymentReasonCode;
    }

    public String getReceiverCountry() {
        return receiverCountry;
    }


    public RtgsFundTransfer() {
    }

    @Override
    public String toString() {
        // Builds a one-line debug form with each string field in single quotes. Because
        // StringBuilder appends null as the text null, an unset source account prints as
        // sourceAccountNo='null'. The date prints through Date.toString.
        final StringBuilder sb = new StringBuilder();
        sb.append("RtgsFundTransfer");
        sb.append("{sourceAccountNo='").append(sourceAccountNo).append('\'');
        sb.append(", amount=").append(amount);
        sb.append(", receiverBankNo='").append(receiverBankNo).append('\'');
        sb.append(", receiverBranchNo='").append(receiverBranchNo).append('\'');
        sb.append(", effectiveDate=").append(effectiveDate);
        sb.append(", receiverIBan='").append(receiverIBan).append('\'');
        sb.append(", receiverFirstName='").append(receiverFirstName).append('\'');
        sb.append(", receiverLastName='").append(receiverLastName).append('\'');
        sb.append(", receiverPostCode='").append(receiverPostCode).append('\'');
        sb.append(", receiverTelephoneNumber='").append(receiverTelephoneNumber).append('\'');
        sb.append(", receiverNationalCode='").append(receiverNationalCode).append('\'');
        sb.append(", receiverAddress='").append(receiverAddress).append('\'');
        sb.append(", description='").append(description).append('\'');
        sb.append(", paymentID='").append(paymentId).append('\'');
        sb.append(", paymentReasonCode='").append(paymentReasonCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverBankNo() {
        return receiverBankNo;
    }

    public String getReceiverBranchNo() {
        return receiverBranchNo;
    }

    public String getReceiverFirstName() {
        return receiverFirstName;
    }

    public String getReceiverIBan() {
        return receiverIBan;
    }

    public String getReceiverLastName() {
        return receiverLastName;
    }

    public String getSourceAccountNo() {
        return sourceAccountNo;
    }

    /**
     * Delegates to setSourceAccountNo, so both names always write the same field.
     */
    public void setSourceAccount(String sourceAccount) {
        this.setSourceAccountNo(sourceAccount);
    }

    public String getDescription() {
        return description;
    }

    public void setCardNo(String selectedSourceCardNo) {
    }

    public String getIban() {
        return receiverIBan;
    }

    public String getCardNo() {
        // Throws UnsupportedOperationException rather than returning a value, so any caller that
        // treats this transfer as a card service fails at once.
        throw new UnsupportedOperationException("RTGS requests can not be applied to card services.");
    }

    public String getCardNumber() {
        // Returns null, unlike getCardNo, which throws; callers using this name must handle null.
        return null;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    /**
     * A constant with no field behind it, like isAuthRequired, so no setter can change it.
     */
    public boolean isConfirmationRequired() {
        return false;
    }

    public boolean isAuthRequired() {
        return false;
    }

    /** The payment reason's title beside its code. */
    private String purposeTitle;

    /** The effective date as the form shows it (Jalali yyyy/MM/dd); an empty field keeps the day it is made. */
    public void setDate(String date) {
        // A null string throws NullPointerException here. An empty one leaves the current
        // effectiveDate in place, whether that is the creation time or a date set earlier.
        if (!date.isEmpty()) {
            // Appending " 00:00:00" lets the date-and-time parser accept a date with no time and
            // fixes the result at the start of that day.
            this.effectiveDate = JalaliDateUtil.parseDateTime(date + " 00:00:00");
        }
    }

    public void setPurposeTitle(String purposeTitle) {
        this.purposeTitle = purposeTitle;
    }
}
