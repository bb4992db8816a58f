/*
 * Getters and setters for an account record: id, ledger and available balances, class code,
 * account type, header flag and name, and username. Nickname can be read but has no setter here.
 */
package com.teldetra.android.dao.model;

public interface AccountIF {

    Integer getId();

    String getNickName();

    Long getLedgerBalance();

    Long getAvailableBalance();

    String getAccountClass();

    AccountType getAccountType();

    Boolean getIsAccountHeader();

    String getHeaderName();

    String getUsername();

    void setId(Integer id);

    void setLedgerBalance(Long ledgerBalance);

    void setAvailableBalance(Long availableBalance);

    void setAccountClass(String accountClass);

    void setAccountType(AccountType accountType);

    void setIsAccountHeader(Boolean isAccountHeader);

    void setHeaderName(String headerName);

    void setUsername(String username);
}
