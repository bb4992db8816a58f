/*
 * Base for lookup rows mapped by ORMLite. Subclasses share an id column whose value the code must
 * set, because generatedId is false, plus a code column.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Row of a fixed lookup table: an id set by hand and a code.
 */
public abstract class Constant implements CodeAware {

	@DatabaseField(id = true, generatedId = false, columnName = "id")
	private Integer id;

	@DatabaseField(columnName = "code")
	private String code;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
