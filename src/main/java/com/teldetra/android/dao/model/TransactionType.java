/*
 * Fixed transaction kinds, each pairing a code string with a numeric id from 1 to 7 through the
 * Constant base, and mapped to the transaction_type table.
 */
package com.teldetra.android.dao.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * <h1>نوع تراکنش</h1>
 * جهت نگهداری نوع تراکنش استفاده می شود.
 * 
 */
@DatabaseTable(tableName = "transaction_type")
public class TransactionType extends Constant {

	/**
	 * هزینه
	 */
	public static final TransactionType EXP = new TransactionType("EXP", 1);
	/**
	 * درآمد
	 */
	public static final TransactionType INC = new TransactionType("INC", 2);

	public static final TransactionType FRMACCNT = new TransactionType(
			"FRMACCNT", 3);
	
	public static final TransactionType TOACCNT = new TransactionType(
			"TOACCNT", 4);
	
	public static final TransactionType TRANSFER = new TransactionType(
			"TRANSFER", 5);
	
	public static final TransactionType SPLITTED = new TransactionType(
			"SPLITTED", 6);
	
	public static final TransactionType IB_RECURRING = new TransactionType(
			"IB_RECURRING", 7);

	/**
	 * ORMLite needs this no-argument constructor to create instances when it reads rows.
	 */
	public TransactionType() {
		super();
	}

	public TransactionType(String code, Integer id) {
		super();
		this.setCode(code);
		this.setId(id);
	}

}
