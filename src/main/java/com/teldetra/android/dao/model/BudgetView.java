/*
 * Maps rows of budget_view, which add a tag name to the budget data. It also works out how far the
 * actual balance runs ahead of or behind an even spread of the budget across the current Persian
 * calendar month. The amount getters turn null into zero, so the derived figures never unbox null.
 */
package com.teldetra.android.dao.model;

import app.calendar.PersianDateUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "budget_view")
public class BudgetView implements Serializable {

	@DatabaseField(columnName = "balance")
	Double balance = 0.d;

	@DatabaseField(columnName = "budgetedAmount")
	Double budgetedAmount = 0.d;
	/**
	 * Marked as not generated, so ORMLite uses the id read from the row as it is.
	 */
	@DatabaseField(columnName = "id", generatedId = false)
	private Integer id;

	@DatabaseField(columnName = "income_expense")
	Integer incomeExpense;

	@DatabaseField(columnName = "recurring_event_id")
	Integer recurringEventId;

	@DatabaseField(columnName = "tag_id")
	Integer tagId;
	@DatabaseField(columnName = "tag_name")
	private String tagName;
	@DatabaseField(columnName = "username")
	private String username;

	/**
	 * Returns the share of the month elapsed as a fraction up to 1, not up to 100. The casts to
	 * double keep the fraction from the division; for example, day 10 of 30 gives 0.333.
	 */
	private double getCurrentMonthProgressPercent() {
		return (double) PersianDateUtils.currentDay() / (double) PersianDateUtils.daysInCurrentMonth();
	}

	public Double getBalance() {
		return (balance != null) ? balance : 0;
	}

	/**
	 * Equals balance minus progress times budgetedAmount. For example, on day 15 of a 30-day month
	 * with 1000 budgeted and a balance of 300, (0.5 * 1000 - 300) * -1 = -200.
	 */
	public Double getBalanceUntilToday() {
		// expected spending so far this month, relative to the actual balance
		return (getCurrentMonthProgressPercent() * getBudgetedAmount() - getBalance()) * -1;
	}

	public Double getBudgetedAmount() {
		return (budgetedAmount != null) ? budgetedAmount : 0;

	}

	public Integer getId() {
		return id;
	}

	public Integer getIncomeExpense() {
		return incomeExpense;
	}

	public Integer getRecurringEventId() {
		return recurringEventId;
	}

	public Integer getTagId() {
		return tagId;
	}

	public String getTagName() {
		return tagName;
	}

	public String getUsername() {
		return username;
	}

	public void setBalance(Double balance) {
		this.balance = balance;
	}

	public void setBudgetedAmount(Double budgetedAmount) {
		this.budgetedAmount = budgetedAmount;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIncomeExpense(Integer incomeExpense) {
		this.incomeExpense = incomeExpense;
	}

	public void setRecurringEventId(Integer recurringEventId) {
		this.recurringEventId = recurringEventId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
