/*
 * ORMLite entity for the account table. Each field maps to the column named on it, and the getters
 * and setters only read and write that field.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An account of the signed-in user as the last login listed it.
 */
@DatabaseTable(tableName = "account")
public class Account extends BaseModel {

	/**
	 * Filled in by the database on insert, so it is null on a new object until it has been saved.
	 */
	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "name")
	private String name;

	@DatabaseField(columnName = "nickname")
	private String nickname;

	/**
	 * Kept as text, so leading zeros in the number are preserved.
	 */
	@DatabaseField(columnName = "account_no")
	private String accountNo;

	/**
	 * A code string stored as given; nothing in this class checks its value.
	 */
	@DatabaseField(columnName = "account_type_code")
	private String accountTypeCode;

	@DatabaseField(columnName = "currency_code")
	private String currencyCode;

	@DatabaseField(columnName = "branch")
	private String branch;

	@DatabaseField(columnName = "account_state")
	private String accountState;

	@DatabaseField(columnName = "core_banking_system_code")
	private String coreBankingSystemCode;

	@DatabaseField(columnName = "customer_no")
	private String customerNo;

	/**
	 * A Long wrapper, so a missing balance is null rather than 0; unboxing it into a long would
	 * throw.
	 */
	@DatabaseField(columnName = "ledger_balance")
	private Long ledgerBalance;

	/**
	 * A Long wrapper like ledgerBalance, so it can be null and must be checked before it is used
	 * as a number.
	 */
	@DatabaseField(columnName = "depositable_amount")
	private Long depositableAmount;

	/**
	 * A primitive boolean, so it is never null and starts as false on a new object.
	 */
	@DatabaseField(columnName = "shared")
	private boolean shared;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(String accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getBranch() {
		return branch;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public String getAccountState() {
		return accountState;
	}

	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}

	public String getCoreBankingSystemCode() {
		return coreBankingSystemCode;
	}

	public void setCoreBankingSystemCode(String coreBankingSystemCode) {
		this.coreBankingSystemCode = coreBankingSystemCode;
	}

	public String getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(String customerNo) {
		this.customerNo = customerNo;
	}

	public Long getLedgerBalance() {
		return ledgerBalance;
	}

	public void setLedgerBalance(Long ledgerBalance) {
		this.ledgerBalance = ledgerBalance;
	}

	public Long getDepositableAmount() {
		return depositableAmount;
	}

	public void setDepositableAmount(Long depositableAmount) {
		this.depositableAmount = depositableAmount;
	}

	public boolean isShared() {
		return shared;
	}

	public void setShared(boolean shared) {
		this.shared = shared;
	}
}
