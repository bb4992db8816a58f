/*
 * Maps rows of expense_view. Each row gives an account with its class, nickname and summary, an
 * amount, a transaction type code, a username, and the log date as separate day, month and year
 * strings plus a log_year_month_day string. Fields are private and reached only through plain
 * getters and setters, with no derived values or checks.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "expense_view")
public class ExpenseView {

	@DatabaseField(columnName = "account")
	private Integer account;

	@DatabaseField(columnName = "account_class")
	private String accountClass;

	@DatabaseField(columnName = "account_nick_name")
	private String accountNickName;

	@DatabaseField(columnName = "account_summary")
	private String accountSummary;

	/**
	 * A primitive float, so it holds 0 until set and cannot hold null, unlike the Integer fields.
	 */
	@DatabaseField(columnName = "amount")
	private float amount;

	/**
	 * Day, month and year are kept as strings here, unlike the Integer month and year in
	 * IncomeExpenseView. As a result they compare as text, so "10" sorts before "9".
	 */
	@DatabaseField(columnName = "log_day")
	private String logDay;

	@DatabaseField(columnName = "log_month")
	private String logMonth;

	@DatabaseField(columnName = "log_year")
	private String logYear;

	@DatabaseField(columnName = "log_year_month_day")
	private String logYearMonthDay;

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

	public String getLogDay() {
		return logDay;
	}

	public String getLogMonth() {
		return logMonth;
	}

	public String getLogYear() {
		return logYear;
	}

	public String getLogYearMonthDay() {
		return logYearMonthDay;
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

	public void setLogDay(final String value) {
		this.logDay = value;
	}

	public void setLogMonth(final String value) {
		this.logMonth = value;
	}

	public void setLogYear(final String value) {
		this.logYear = value;
	}

	public void setLogYearMonthDay(final String value) {
		this.logYearMonthDay = value;
	}

	public void setTransactionType(final Integer value) {
		this.transactionType = value;
	}

	public void setUserName(final String value) {
		this.userName = value;
	}

}
