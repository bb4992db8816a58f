/*
 * Serializable holder for one fund transfer: source and destination accounts, bank and branch,
 * amount, texts, and customer and request ids. Several accessors are aliases over the same few
 * fields, so callers using different names read and write the same values. The source side keeps
 * two separate fields, sourceAccount and sourceAccountNumber, each with its own set of accessors.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;

public class FundTransferDetails implements Serializable {


    /**
     * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
     * the class, instead of relying on a computed value.
     */
    private static final long serialVersionUID = 9077774152756744066L;

    /**
     * Written by setSourceAccountField and setSourceAccountNo; read by getSourceAccount,
     * getSourceAccountField, getSourceCardNo and toString.
     */
    private String sourceAccount;

    /**
     * Backs setDestinationAccountNo and four getters: getDestinationAccountNo,
     * getDestinationAccount, getCardNumber and getDestinationAccountNumber.
     */
    private String destinationAccountNo;

    /**
     * Written by setSourceAccountNumber, setAccountNumber and setSourceAccountName; read by
     * getSourceAccountNumber, getSourceAccountNo and getSourceName.
     */
    private String sourceAccountNumber;

    private String destinationBranch;

    private String destinationBank;

    private String description;

    /**
     * Boxed, so an unset amount stays null, and getAmountText passes that null on.
     */
    private Long amount;

    private String referenceNumber;

    private String note;

    public FundTransferDetails() {

    }


    public void setAmount(Long amount) {
        this.amount = amount;

    }


    public Long getAmount() {
        return amount;
    }


    /**
     * Goes through setSourceAccountNumber, so it fills sourceAccountNumber.
     */
    public void setAccountNumber(String accountNumber) {
        this.setSourceAccountNumber(accountNumber);
    }


    public void setDestinationAccountNo(String destinationAccountNo) {
        this.destinationAccountNo = destinationAccountNo;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setDestinationBranch(String destinationBranch) {
        this.destinationBranch = destinationBranch;
    }


    public void setNote(String note) {
        this.note = note;
    }


    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }


    public void setDestinationBank(String destinationBank) {
        this.destinationBank = destinationBank;
    }


    /**
     * Reads sourceAccountNumber through its getter, not the sourceAccount field that
     * setSourceAccountNo fills.
     */
    public String getSourceAccountNo() {
        return this.getSourceAccountNumber();
    }


    public String getDestinationAccountNo() {
        return destinationAccountNo;
    }


    public String getDestinationAccount() {
        return destinationAccountNo;
    }


    public String getDestinationBranch() {
        return destinationBranch;
    }


    public String getDestinationBank() {
        return destinationBank;
    }


    public String getDescription() {
        return description;
    }


    public String getReferenceNumber() {
        return referenceNumber;
    }


    public String getNote() {
        return note;
    }


    @Override
    public String toString() {
        // Prints only sourceAccount under the label sourceAccountNo, the destination account and
        // the amount; all other fields are left out of the text.
        return "FundTransfer{" +
                "sourceAccountNo='" + sourceAccount + '\'' +
                ", destinationAccountNo='" + destinationAccountNo + '\'' +
                ", amount=" + amount +
                '}';
    }


    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }


    public String getSourceAccount() {
        return sourceAccount;
    }


    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }
    public String getSourceAccountField() {
        return sourceAccount;
    }

    public void setSourceAccountField(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    public void setSourceAccountNo(String sourceAccountNo) {
        this.setSourceAccountField(sourceAccountNo);
    }

    /**
     * Constant false, as is isRecurring below; no field backs either flag.
     */
    public boolean isBulk() {
        return false;
    }

    public boolean isRecurring() {
        return false;
    }

    /**
     * The source card's account, which a batch card transfer sends as its source account: the
     * value getSourceAccountNo reads.
     */
    public void setSourceAccountName(String sourceAccountName) {
        // Also the value that getSourceName and getSourceAccountNumber return.
        this.sourceAccountNumber = sourceAccountName;
    }

    public String getSourceName() {
        return sourceAccountNumber;
    }

    /** The destination card number, the value setDestinationAccountNo writes. */
    public String getCardNumber() {
        return destinationAccountNo;
    }

    public String getAmountText() {
        // Null stays null; otherwise the result is the decimal text, so 2500 gives "2500".
        return amount == null ? null : String.valueOf(amount);
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNo;
    }

    /**
     * These three fields have plain accessors and take part in no aliasing.
     */
    private String sourceCustomerNo;
    private String destinationCustomerNo;
    private String requestId;

    public String getSourceCustomerNo() {
        return sourceCustomerNo;
    }

    public void setSourceCustomerNo(String sourceCustomerNo) {
        this.sourceCustomerNo = sourceCustomerNo;
    }

    public String getDestinationCustomerNo() {
        return destinationCustomerNo;
    }

    public void setDestinationCustomerNo(String destinationCustomerNo) {
        this.destinationCustomerNo = destinationCustomerNo;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /** The source card number, the value setSourceAccountNo writes. */
    public String getSourceCardNo() {
        return sourceAccount;
    }

    /** A transfer's name is its description, as the transfer list shows it. */
    public String getName() {
        return description;
    }
}
