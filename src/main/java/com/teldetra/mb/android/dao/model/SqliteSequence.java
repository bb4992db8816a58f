/*
 * Maps SQLite's sequence table with the table name as the ORMLite id, so a lookup by id takes a
 * table name and seq gives that table's counter.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Row of SQLite's own sqlite_sequence table: the last id given in an AUTOINCREMENT table.
 */
@DatabaseTable(tableName = "sqlite_sequence")
public class SqliteSequence extends BaseModel {

	@DatabaseField(columnName = "name", id = true)
	private String name;

	@DatabaseField(columnName = "seq")
	private Long seq;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getSeq() {
		return seq;
	}

	public void setSeq(Long seq) {
		this.seq = seq;
	}
}
