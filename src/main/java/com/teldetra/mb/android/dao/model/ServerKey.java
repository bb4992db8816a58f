/*
 * ORMLite entity for the server_key table that holds a public key and a master key as strings
 * under a generated integer id.
 */
package com.teldetra.mb.android.dao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "server_key")
public class ServerKey extends BaseModel {

	@DatabaseField(columnName = "id", generatedId = true)
	private Integer id;

	@DatabaseField(columnName = "public_key")
	private String publicKey;

	@DatabaseField(columnName = "master_key")
	private String masterKey;

	public ServerKey() {
	}

	public ServerKey(int id, String publicKey, String masterKey) {
		super();
		this.id = id;
		this.publicKey = publicKey;
		this.masterKey = masterKey;
	}

	/**
	 * Leaves id and masterKey null.
	 */
	public ServerKey(String publicKey) {
		super();
		this.publicKey = publicKey;
	}

	/**
	 * Unboxes the Integer id, so it throws NullPointerException if called before the id is set by
	 * the three-argument constructor, setId or ORMLite.
	 */
	public int getId() {
		return id;
	}

	public String getMasterKey() {
		return masterKey;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMasterKey(String masterKey) {
		this.masterKey = masterKey;
	}

	public void setPublicKey(String publicKey) {
		this.publicKey = publicKey;
	}

}
