/*
 * Read-only ORMLite mapping of the Banks table. ORMLite fills the private fields; only name and
 * code have getters, and there are no setters.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A bank of the bundled Banks table: its name and its code (the digits an IBAN carries).
 */
@DatabaseTable(tableName = "Banks")
public class Bank {

	@DatabaseField(columnName = "ID", id = true)
	private Integer id;

	@DatabaseField(columnName = "NAME")
	private String name;

	@DatabaseField(columnName = "CODE")
	private String code;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
