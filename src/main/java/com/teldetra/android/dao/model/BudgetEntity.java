/*
 * Maps one row of the budget table through ORMLite annotations: the amounts, an income or expense
 * marker, links to a recurring event and a tag, the owner's username and the last update time.
 * Every field is read and written only through plain getters and setters, with no checks or
 * derived values.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "budget")
public class BudgetEntity implements TagAware {

	@DatabaseField(columnName = "balance")
	Double balance;

	@DatabaseField(columnName = "budgetedAmount")
	Double budgetedAmount;

	/**
	 * The database assigns the id when it is null on insert, and allowGeneratedIdInsert lets a
	 * preset id be inserted as given.
	 */
	@DatabaseField(columnName = "id", generatedId = true, allowGeneratedIdInsert = true)
	private Integer id;

	@DatabaseField(columnName = "income_expense")
	Integer incomeExpense;

	@DatabaseField(columnName = "leftBalance")
	Double leftBalance;

	@DatabaseField(columnName = "recurring_event_id")
	Integer recurringEventId;
	/**
	 * This field has no DatabaseField, so it is never saved or loaded. Only tagId reaches the
	 * table, and tag stays null until setTag is called.
	 */
	private Tag tag;

	@DatabaseField(columnName = "tag_id")
	Integer tagId;
	/**
	 * Stored as text in the yyyy-MM-dd HH:mm:ss layout rather than as a numeric timestamp, and may
	 * be null.
	 */
	@DatabaseField(columnName = "update_date", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss", canBeNull = true, index = false)
	private Date updateDate;

	@DatabaseField(columnName = "username")
	private String username;

	public Double getBalance() {
		return balance;
	}

	public Double getBudgetedAmount() {
		return budgetedAmount;
	}

	public Integer getId() {
		return id;
	}

	public Integer getIncomeExpense() {
		return incomeExpense;
	}

	public Double getLeftBalance() {
		return leftBalance;
	}

	public Integer getRecurringEventId() {
		return recurringEventId;
	}

	public Tag getTag() {
		return tag;
	}

	public Integer getTagId() {
		return tagId;
	}

	public Date getUpdateDate() {
		return updateDate;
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

	public void setLeftBalance(Double leftBalance) {
		this.leftBalance = leftBalance;
	}

	public void setRecurringEventId(Integer recurringEventId) {
		this.recurringEventId = recurringEventId;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
