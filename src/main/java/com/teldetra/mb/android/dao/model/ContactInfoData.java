/*
 * ORMLite entity for contact_info_data. Each row holds text and binary data and points at its
 * parent ContactInfo through a foreign column.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One entry (account, card, bill, IBAN, loan, phone) of a saved contact, its data as JSON.
 */
@DatabaseTable(tableName = "contact_info_data")
public class ContactInfoData extends BaseModel {

	@DatabaseField(columnName = "_id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "mime_type")
	private String mimeType;

	/**
	 * Stored as a raw blob through DataType.BYTE_ARRAY. The getter returns the same array object,
	 * so changing it changes this entity.
	 */
	@DatabaseField(columnName = "binary_data", dataType = DataType.BYTE_ARRAY)
	private byte[] binaryData;

	@DatabaseField(columnName = "data")
	private String data;

	/**
	 * Only the parent's id is stored in this column. With foreignAutoRefresh the whole ContactInfo
	 * is loaded when this row is read; with foreignAutoCreate a parent without an id is inserted
	 * when this row is created.
	 */
	@DatabaseField(columnName = "contact_info", foreign = true, foreignAutoRefresh = true, foreignAutoCreate = true)
	private ContactInfo contactInfo;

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

	public byte[] getBinaryData() {
		return binaryData;
	}

	public void setBinaryData(byte[] binaryData) {
		this.binaryData = binaryData;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public ContactInfo getContactInfo() {
		return contactInfo;
	}

	public void setContactInfo(ContactInfo contactInfo) {
		this.contactInfo = contactInfo;
	}

	public String getRealUserName() {
		return realUserName;
	}

	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}
}
