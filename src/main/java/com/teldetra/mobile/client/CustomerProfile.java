/*
 * A serializable value object holding a customer id, reference number, amount, description,
 * account id and four enum-typed values. Each has a plain getter and setter, with no validation
 * and no defaults.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AccountKind;
import com.teldetra.mobile.common.AccountStatus;
import com.teldetra.mobile.common.ChargeType;
import com.teldetra.mobile.common.MobileOperator;

import java.io.Serializable;

public class CustomerProfile implements Serializable {

    /**
     * The ids and the amount are boxed Long values, so each stays null until it is set.
     */
    private Long customerId;
    private String referenceNo;
    private Long amount;
    private String description;
    /**
     * The fields named address, contact, bankInfo and personName hold a MobileOperator, a
     * ChargeType, an AccountKind and an AccountStatus respectively; callers pass those enum
     * values, not text.
     */
    private MobileOperator address;
    private ChargeType contact;
    private AccountKind bankInfo;
    private AccountStatus personName;
    private Long accountId;

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }


    public void setAccountId(final Long accountId) {
        this.accountId = accountId;
    }

    public ChargeType getContact() {
        return contact;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public Long getAmount() {
        return amount;
    }

    public MobileOperator getAddress() {
        return address;
    }

    public AccountKind getBankInfo() {
        return bankInfo;
    }

    public Long getAccountId() {
        return accountId;
    }

    public AccountStatus getPersonName() {
        return personName;
    }

    public void setCustomerId(final Long customerId) {
        this.customerId = customerId;
    }

    public Long getCustomerId() {
        return customerId;
    }

    public void setReferenceNo(final String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setAddress(final MobileOperator address) {
        this.address = address;
    }

    public void setAmount(final Long amount) {
        this.amount = amount;
    }

    public void setContact(final ChargeType contact) {
        this.contact = contact;
    }

    public void setBankInfo(final AccountKind bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setPersonName(final AccountStatus personName) {
        this.personName = personName;
    }
}
