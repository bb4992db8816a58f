package com.teldetra.mobile.client;

import java.io.Serializable;

public class PayeeDetails extends ContractDetails implements Serializable {
    private String payeeName;
    private String payeeBank;
    private String payeeBranch;
    private String description2;
    private String payeeAddress;

    /** The facility id, which the loan payment screen stores as the name. */
    public String getLoanNumber() {
        return getName();
    }

    /** The facility's description, stored as the phone value. */
    public String getLoanTitle() {
        return getPhone();
    }

    /**
     * The phone accessors store and read description2 and never call super. Whatever
     * ContractDetails keeps for the phone is not touched by them.
     */
    @Override
    public void setPhone(String description2) {
        this.description2 = description2;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPayeeBank(String payeeBank) {
        this.payeeBank = payeeBank;
    }

    public void setPayeeBranch(String payeeBranch) {
        this.payeeBranch = payeeBranch;
    }

    public void setPayeeAddress(String payeeAddress) {
        this.payeeAddress = payeeAddress;
    }

    @Override
    public String getPhone() {
        return description2;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getPayeeBank() {
        return payeeBank;
    }

    public String getPayeeBranch() {
        return payeeBranch;
    }

    public String getPayeeAddress() {
        return payeeAddress;
    }

    /** The source account number is the description, as the loan payment screen stores it. */
    public String getSourceAccountNo() {
        return getDescription();
    }

    public void setSourceAccountNo(String sourceAccountNo) {
        setDescription(sourceAccountNo);
    }

    /** The payment id is the facility id, stored as the name. */
    public String getPaymentId() {
        return getName();
    }

    public void setPaymentId(String paymentId) {
        setName(paymentId);
    }

    /** The amount is the contract count. */
    public Long getAmount() {
        return getCount();
    }

    public void setAmount(Long amount) {
        setCount(amount);
    }

    private String addressLine2;

    public String getAddressLine2() {
        return addressLine2;
    }
}
