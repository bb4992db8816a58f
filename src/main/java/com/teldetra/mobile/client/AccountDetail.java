/*
 * A serializable holder for one account's details: identity, type, balance, owner, product, card
 * and branch data, plus a nested list of cheque-list responses. Every field is set and read only
 * through its own setter and getter, with no checks or conversions. Several values that look
 * numeric or date-like, such as the limit and the open date, are kept as plain strings.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.List;

public class AccountDetail implements Serializable {

    /**
     * Fixed so that a serialized AccountDetail stays readable after edits to the class; changing
     * it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -3881306622671524450L;

    private Long accountId;
    private String accountNo;
    /**
     * Typed as AccountNoSearchRequest, not as an enum or string, so callers pass and receive that
     * whole object.
     */
    private AccountNoSearchRequest accountType;
    private String shortName;
    /**
     * Balance goes through AmountHolder rather than a number, so its amount and any extra detail
     * travel as one object.
     */
    private AmountHolder balance;
    /**
     * Nested ChequeListResponse entries; setAccounts stores the given list itself and getAccounts
     * returns that same list, so changes made through either reference show in both.
     */
    private List<ChequeListResponse> accounts;
    private String ownerName;
    private String description;
    /**
     * Kept as raw text; no parsing or range check is done here, so an empty or non-numeric limit
     * is stored as given.
     */
    private String limit;
    private String sortCode;
    private String productName;

    /**
     * A string, not a Date, so whatever format the source sends is passed through unchanged.
     */
    private String openDate;
    private String iban;
    private String currency;
    private String cardStatus;
    private String cardNo;
    private String branchCode;

    public String getCardNo() {

        return cardNo;
    }

    public void setAccountId(Long accountId) {

        this.accountId = accountId;
    }

    public String getBranchCode() {

        return branchCode;
    }

    public void setBranchCode(String branchCode) {

        this.branchCode = branchCode;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public void setAccountNo(String accountNo) {

        this.accountNo = accountNo;
    }

    public void setOwnerName(String ownerName) {

        this.ownerName = ownerName;
    }

    public void setLimit(String limit) {

        this.limit = limit;
    }

    public void setSortCode(String sortCode) {

        this.sortCode = sortCode;
    }

    public void setProductName(String productName) {

        this.productName = productName;
    }

    public void setOpenDate(String openDate) {

        this.openDate = openDate;
    }

    public void setIban(String iban) {

        this.iban = iban;
    }

    public void setCurrency(String currency) {

        this.currency = currency;
    }

    public void setCardStatus(String cardStatus) {

        this.cardStatus = cardStatus;
    }

    public void setCardNo(String cardNo) {

        this.cardNo = cardNo;
    }


    public String getAccountNo() {

        return accountNo;
    }

    public AmountHolder getBalance() {

        return balance;
    }

    public String getOwnerName() {

        return ownerName;
    }

    public AccountNoSearchRequest getAccountType() {

        return accountType;
    }

    public String getLimit() {

        return limit;
    }

    public String getSortCode() {

        return sortCode;
    }

    public String getProductName() {

        return productName;
    }

    public Long getAccountId() {

        return accountId;
    }

    public String getOpenDate() {

        return openDate;
    }

    public String getIban() {

        return iban;
    }

    public String getCurrency() {

        return currency;
    }

    public String getCardStatus() {

        return cardStatus;
    }

    public String getShortName() {

        return shortName;
    }

    public void setShortName(String shortName) {

        this.shortName = shortName;
    }

    public String getDescription() {

        return description;
    }

    public List<ChequeListResponse> getAccounts() {

        return accounts;
    }

    public void setBalance(AmountHolder balance) {

        this.balance = balance;
    }

    public void setAccountType(AccountNoSearchRequest accountType) {

        this.accountType = accountType;
    }

    public void setAccounts(List<ChequeListResponse> accounts) {

        this.accounts = accounts;
    }
}
