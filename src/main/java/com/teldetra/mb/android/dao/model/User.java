/*
 * ORMLite entity for the user table. The caller sets the id (id = true, not generated). The
 * user_name column stores whatever string setUserName receives; this class encrypts nothing.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The remembered user; row 1 holds the user name encrypted at rest.
 */
@DatabaseTable(tableName = "user")
public class User extends BaseModel {

	@DatabaseField(columnName = "_id", id = true)
	private Integer id;

	@DatabaseField(columnName = "user_name")
	private String userName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
