/*
 * Maps rows of income_expense_view: an account with its class, nickname and summary, an amount, a
 * transaction type code, a username, and the log period as an Integer month and year plus a
 * log_year_month string. It carries no day-level columns, and every field is reached only through
 * plain getters and setters.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "income_expense_view")
public class IncomeExpenseView {

	@DatabaseField(columnName = "account")
	private Integer account;

	@DatabaseField(columnName = "account_class")
	private String accountClass;

	@DatabaseField(columnName = "account_nick_name")
	private String accountNickName;

	@DatabaseField(columnName = "account_summary")
	private String accountSummary;

	/**
	 * A primitive float, so an unset amount reads as 0 rather than null.
	 */
	@DatabaseField(columnName = "amount")
	private float amount;

	/**
	 * Integer columns, so months compare as numbers and may be null, unlike the string date parts
	 * in ExpenseView.
	 */
	@DatabaseField(columnName = "log_month")
	private Integer logMonth;

	@DatabaseField(columnName = "log_year")
	private Integer logYear;

	/**
	 * The only date value held as text, next to the numeric month and year.
	 */
	@DatabaseField(columnName = "log_year_month")
	private String logYearMonth;

	@DatabaseField(columnName = "transaction_type")
	private Integer transactionType;

	/**
	 * The Java name userName maps to the column username.
	 */
	@DatabaseField(columnName = "username")
	private String userName;

	public Integer getAccount() {
		return account;
	}

	public String getAccountClass() {
		return accountClass;
	}

	public String getAccountNickName() {
		return accountNickName;
	}

	public String getAccountSummary() {
		return accountSummary;
	}

	public float getAmount() {
		return amount;
	}

	public Integer getLogMonth() {
		return logMonth;
	}

	public Integer getLogYear() {
		return logYear;
	}

	public String getLogYearMonth() {
		return logYearMonth;
	}

	public Integer getTransactionType() {
		return transactionType;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccount(final Integer value) {
		this.account = value;
	}

	public void setAccountClass(final String value) {
		this.accountClass = value;
	}

	public void setAccountNickName(final String value) {
		this.accountNickName = value;
	}

	public void setAccountSummary(final String value) {
		this.accountSummary = value;
	}

	public void setAmount(final float value) {
		this.amount = value;
	}

	public void setLogMonth(final Integer value) {
		this.logMonth = value;
	}

	public void setLogYear(final Integer value) {
		this.logYear = value;
	}

	public void setLogYearMonth(final String value) {
		this.logYearMonth = value;
	}

	public void setTransactionType(final Integer value) {
		this.transactionType = value;
	}

	public void setUserName(final String value) {
		this.userName = value;
	}

}
