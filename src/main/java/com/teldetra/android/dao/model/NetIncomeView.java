/*
 * Maps rows of net_income_view, each an amount for one log month and year, held through plain
 * getters and setters.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "net_income_view")
public class NetIncomeView {

	/**
	 * A primitive float, so it starts at 0 and cannot hold null, while the Integer month and year
	 * can.
	 */
	@DatabaseField(columnName = "amount")
	private float amount;

	@DatabaseField(columnName = "log_month")
	private Integer logMonth;

	@DatabaseField(columnName = "log_year")
	private Integer logYear;

	public float getAmount() {
		return amount;
	}

	public Integer getLogMonth() {
		return logMonth;
	}

	public Integer getLogYear() {
		return logYear;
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

}
