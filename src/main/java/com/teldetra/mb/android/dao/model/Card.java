/*
 * ORMLite entity for the card table. The getters and setters only read and write the fields, which
 * ORMLite maps through the column names given.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A card of the signed-in user, kept by its last digits.
 */
@DatabaseTable(tableName = "card")
public class Card extends BaseModel {

	/**
	 * Filled in by the database on insert, so it is null on a new object.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "card_no")
	private String cardNo;

	@DatabaseField(columnName = "card_account")
	private String cardAccount;

	/**
	 * A Boolean wrapper, so a row may hold neither true nor false; unboxing a null value in a
	 * boolean test would throw.
	 */
	@DatabaseField(columnName = "active")
	private Boolean active;

	@DatabaseField(columnName = "real_user_name")
	private String realUserName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardAccount() {
		return cardAccount;
	}

	public void setCardAccount(String cardAccount) {
		this.cardAccount = cardAccount;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public String getRealUserName() {
		return realUserName;
	}

	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}
}
