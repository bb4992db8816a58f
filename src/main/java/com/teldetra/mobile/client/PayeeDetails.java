package com.teldetra.mobile.client;

import java.io.Serializable;

public class PayeeDetails extends ContractDetails implements Serializable {
    private String payeeName;
    private String payeeBank;
    private String payeeBranch;
    private String description2;
    private String payeeAddress;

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

    private String sourceAccountNo;
    private String paymentId;
    private Long amount;

    public String getSourceAccountNo() {
        return sourceAccountNo;
    }

    public void setSourceAccountNo(String sourceAccountNo) {
        this.sourceAccountNo = sourceAccountNo;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }
}
