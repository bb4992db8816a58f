/*
 * ORMLite entity for the contact_info table. Each field maps to its named column, and the
 * accessors only read and write the field.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved contact: one name with the entries of contact_info_data under it.
 */
@DatabaseTable(tableName = "contact_info")
public class ContactInfo extends BaseModel {

	/**
	 * Generated by the database on insert; ContactInfoData rows refer to a contact by this id.
	 */
	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "mime_type")
	private String mimeType;

	@DatabaseField(columnName = "data")
	private String data;

	/**
	 * A plain Integer, not a foreign field, so reading a row never loads another object through
	 * it.
	 */
	@DatabaseField(columnName = "contact_id")
	private Integer contactId;

	@DatabaseField(columnName = "real_user_name")
	private String realUserName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Integer getContactId() {
		return contactId;
	}

	public void setContactId(Integer contactId) {
		this.contactId = contactId;
	}

	public String getRealUserName() {
		return realUserName;
	}

	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}
}
