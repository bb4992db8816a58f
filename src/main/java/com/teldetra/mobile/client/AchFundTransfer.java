/*
 * Holds the data of one ACH transfer: source account, amount, effective date, receiver bank, IBAN,
 * surname and national code, plus description, payment id, reason code and reference number. Plain
 * getters and setters carry the values, and some members are aliases over one field. getIban and
 * getReceiverIban read the same value. setSourceAccountNo, setSourceAccount, getSourceAccountNo
 * and getSourceAccountNumber all work on sourceAccountNo. clone builds a new instance by copying
 * through these accessors, and toString renders most fields as text.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.Date;

public class AchFundTransfer implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field set stays
     * compatible.
     */
    private static final long serialVersionUID = 9077774152756744066L;

    /**
     * A Long, so the amount is null until it is set.
     */
    private Long amount;
    private String description;
    private Date effectiveDate;
    private String paymentId;
    private String paymentReasonCode;
    private String receiverBankNo;
    private String receiverIban;
    private String receiverLastName;
    private String receiverNationalCode;
    private String referenceNo;
    private String sourceAccountNo;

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

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setReceiverBankNo(String receiverBankNo) {
        this.receiverBankNo = receiverBankNo;
    }

    public void setReceiverIban(String receiverIban) {
        this.receiverIban = receiverIban;
    }

    public void setReceiverLastName(String receiverLastName) {
        this.receiverLastName = receiverLastName;
    }

    public void setReceiverNationalCode(String receiverNationalCode) {
        this.receiverNationalCode = receiverNationalCode;
    }

    public void setSourceAccount(final String sourceAccountNo) {
        this.sourceAccountNo = sourceAccountNo;
    }

    public String getDescription() {
        return description;
    }

    public String getReceiverIban() {
        return receiverIban;
    }

    /**
     * Always throws UnsupportedOperationException, so callers must not ask an ACH transfer for a
     * card number.
     */
    public String getCardNo() {
        throw new UnsupportedOperationException("ACH requests can not be applied to card services.");
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentReasonCode() {
        return paymentReasonCode;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getReceiverBankNo() {
        return receiverBankNo;
    }

    public String getIban() {
        return receiverIban;
    }

    public String getReceiverLastName() {
        return receiverLastName;
    }

    public String getReceiverNationalCode() {
        return receiverNationalCode;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNo;
    }

    public String getSourceAccountNo() {
        return sourceAccountNo;
    }

    /**
     * Delegates to setSourceAccount, so both setters write the same field and stay in step.
     */
    public void setSourceAccountNo(final String sourceAccountNo) {
        this.setSourceAccount(sourceAccountNo);
    }

    /**
     * Prints sourceAccountNo first and the remaining fields in a fixed order; referenceNo and
     * senderName are not included.
     */
    @Override
    public String toString() {
        return "AchFundTransfer{" +
                "sourceAccountNo='" + sourceAccountNo + '\'' +
                ", amount=" + amount +
                ", receiverBankNo='" + receiverBankNo + '\'' +
                ", effectiveDate=" + effectiveDate +
                ", receiverIBan='" + receiverIban + '\'' +
                ", receiverLastName='" + receiverLastName + '\'' +
                ", receiverNationalCode='" + receiverNationalCode + '\'' +
                ", description='" + description + '\'' +
                ", paymentID='" + paymentId + '\'' +
                ", paymentReasonCode='" + paymentReasonCode + '\'' +
                '}';
    }

    /**
     * Builds the copy with new AchFundTransfer() and the setters rather than super.clone(), so
     * this body never throws the declared CloneNotSupportedException.
     */
    @Override
    public AchFundTransfer clone() throws CloneNotSupportedException {
        final AchFundTransfer clone = new AchFundTransfer();

        clone.setSourceAccountNo(getSourceAccountNo());
        clone.setAmount(getAmount());
        clone.setDescription(getDescription());
        clone.setEffectiveDate(getEffectiveDate() == null ? null : getEffectiveDate());
        clone.setPaymentId(getPaymentId());
        clone.setPaymentReasonCode(getPaymentReasonCode());
        clone.setReferenceNo(getReferenceNo());
        clone.setReceiverBankNo(getReceiverBankNo());
        clone.setReceiverLastName(getReceiverLastName());
        clone.setReceiverIban(getReceiverIban());
        clone.setReceiverNationalCode(getReceiverNationalCode());
        clone.setSourceAccount(getSourceAccountNumber());

        return clone;
    }

    /**
     * Constant false: an instance is never reported as international, whatever its fields hold.
     */
    public boolean isInternational() {
        return false;
    }

    /**
     * Also constant false, independent of effectiveDate.
     */
    public boolean isScheduled() {
        return false;
    }

    public void setEffectiveDate(final Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    private String senderName;

    public String getSenderName() {
        return senderName;
    }
}
