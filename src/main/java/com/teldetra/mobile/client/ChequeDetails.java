/*
 * Serializable, cloneable value object describing one cheque for status reporting: its numbers,
 * payee, payer account, bank and branch, amount and currency, dates and a list of entry strings.
 * The item count is computed from the entry list, and clone builds its copy through the public
 * setters.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p> معرفی چک در قالب مدل داده گزارش وضعیت چک می باشد </p>
 */
public class ChequeDetails implements Serializable, Cloneable {

    /**
     * Fixed serialization id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 265374471711293557L;

    private String chequeNumber;

    private String payeeName;
    private String branchCode;

    private Long amount;
    private String currency;
    private String payerAccount;
    private String bankName;
    private Date issueDate;
    /**
     * Kept as text, unlike issueDate and dueDate. It has no getter, so clone reads the field
     * directly.
     */
    private String chequeDate;
    private Integer itemCount;
    /**
     * May be null; getItemCount then reports zero entries.
     */
    private List<String> entries;
    private String description;
    private String reference;
    private String remark;

    private Date dueDate;

    public void setEntries(List<String> entries) {
        this.entries = entries;
    }

    /**
     * set chequeNumber
     *
     * @param chequeNumber chequeNumber
     */
    public void setChequeNumber(String chequeNumber) {
        this.chequeNumber = chequeNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setPayerAccount(String payerAccount) {
        this.payerAccount = payerAccount;
    }

    /**
     * Replaces any existing list with a new one holding only this serial, so two calls in a row
     * leave just the second value.
     */
    public void addEntry(String serial) {
        List<String> l = new ArrayList<String>();
        l.add(serial);
        this.setEntries(l);
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setPayeeName(final String payeeName) {
        this.payeeName = payeeName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setChequeDate(final String chequeDate) {
        this.chequeDate = chequeDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBranchCode(final String branchCode) {
        this.branchCode = branchCode;
    }

    public String getDescription() {
        return description;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPayerAccount() {
        return payerAccount;
    }

    /**
     * Recomputed from the entry list on every call: three entries give 3, and a null or empty list
     * gives 0.
     */
    public Integer getItemCount() {
        if (getEntries() != null) {
            return getEntries().size();
        } else {
            return 0;
        }
    }

    public List<String> getEntries() {
        return entries;
    }

    public String getBankName() {
        return bankName;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getReference() {
        return reference;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public String getRemark() {
        return remark;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setIssueDate(final Date issueDate) {
        this.issueDate = issueDate;
    }

    public void setItemCount(final Integer itemCount) {
        this.itemCount = itemCount;
    }


    /**
     * Creates a new instance and copies each property through setters instead of calling
     * Object.clone, so this body never throws the declared CloneNotSupportedException. The dates
     * and the entry list are the same objects as in the original, so changing them in place
     * affects both copies.
     */
    @Override
    public ChequeDetails clone() throws CloneNotSupportedException {
        ChequeDetails cloned = new ChequeDetails();
        cloned.setPayeeName(this.getPayeeName());
        cloned.setChequeNumber(this.getChequeNumber());
        cloned.setAmount(this.getAmount());
        cloned.setPayerAccount(this.getPayerAccount());
        cloned.setBranchCode(this.getBranchCode());
        cloned.setBankName(this.getBankName());
        cloned.setChequeDate(this.chequeDate);
        if (this.getEntries() != null && !this.getEntries().isEmpty()) {
            cloned.addEntry(this.getEntries().get(0));
        }
        cloned.setEntries(this.getEntries());
        // Copies the count that getItemCount derives from the entries.
        cloned.setItemCount(this.getItemCount());
        cloned.setIssueDate(this.getIssueDate());
        cloned.setDueDate(this.getDueDate());
        cloned.setDescription(this.getDescription());
        cloned.setReference(this.getReference());
        cloned.setRemark(this.getRemark());
        cloned.setCurrency(this.getCurrency());
        return cloned;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public Long getAmount() {
        return amount;
    }

    public void setDueDate(final Date dueDate) {
        this.dueDate = dueDate;
    }
}
