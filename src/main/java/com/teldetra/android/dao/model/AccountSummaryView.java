/*
 * An ORMLite-mapped row of the account_summary_view table that implements the account interface.
 * Id, balances, class code, type and username come from columns. The header flag and header name
 * are held only in memory. Equality is based on balances, class and username.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "account_summary_view")
public class AccountSummaryView implements AccountIF {

    @DatabaseField(columnName = "id")
    private Integer id;

    @DatabaseField(columnName = "ledger_balance")
    private Long ledgerBalance;

    @DatabaseField(columnName = "available_balance")
    private Long availableBalance;

    @DatabaseField(columnName = "account_class")
    private String accountClass;

    /**
     * A foreign field that holds the id column of account_type; by default ORMLite fills in only
     * the id of the referenced AccountType.
     */
    @DatabaseField(columnName = "account_type", foreign = true, foreignColumnName = "id")
    private AccountType accountType;

    /**
     * This field and headerName have no DatabaseField annotation, so ORMLite does not load or
     * store them; they hold only what callers set.
     */
    private Boolean isAccountHeader;

    private String headerName;

    @DatabaseField(columnName = "username")
    private String username;

    /**
     * Two views are equal when availableBalance, ledgerBalance, accountClass and username all
     * match; id, accountType and the header fields are not compared. This object's
     * availableBalance, accountClass and username must be non-null, or the call throws
     * NullPointerException. Only ledgerBalance is compared null-safely, so two null ledger
     * balances count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so an instance of a subclass is never equal to this one.
        if (o == null || AccountSummaryView.class != o.getClass()) return false;

        AccountSummaryView that = (AccountSummaryView) o;

        if (!availableBalance.equals(that.availableBalance)) return false;
        if (ledgerBalance != null ? !ledgerBalance.equals(that.ledgerBalance) : that.ledgerBalance != null)
            return false;
        if (!accountClass.equals(that.accountClass)) return false;
        if (!username.equals(that.username)) return false;

        return true;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Always returns null, because this view has no nickname column or field.
     */
    public String getNickName() {
        return null;
    }

    public Long getLedgerBalance() {
        return ledgerBalance;
    }

    public Long getAvailableBalance() {
        return availableBalance;
    }

    public String getAccountClass() {
        return accountClass;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public Boolean getIsAccountHeader() {
        return isAccountHeader;
    }

    public String getHeaderName() {
        return headerName;
    }

    public String getUsername() {
        return username;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLedgerBalance(Long ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    public void setAvailableBalance(Long availableBalance) {
        this.availableBalance = availableBalance;
    }

    public void setAccountClass(String accountClass) {
        this.accountClass = accountClass;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setIsAccountHeader(Boolean isAccountHeader) {
        this.isAccountHeader = isAccountHeader;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
