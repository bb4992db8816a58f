package com.teldetra.android.dao.model;

import com.j256.ormlite.table.DatabaseTable;

/**
 * <h1>وضعیت ثبت تراکنش</h1>
 * جهت نگهداری وضعیت ثبت تراکنش استفاده می شود.
 * 
 */
@DatabaseTable(tableName = "transaction_status")
public class TransactionStatus extends Constant {

	/**
	 * ثبت شده
	 */
	public static TransactionStatus REC = new TransactionStatus("REC", 1);
	/**
	 * ثبت نشده
	 */
	public static TransactionStatus PENDING = new TransactionStatus("PEN", 2);

	/**
	 * ORMLite needs a no-argument constructor to create instances when reading rows.
	 */
	public TransactionStatus() {
		super();
	}

	/**
	 * Used for the fixed constants: REC has id 1, and PENDING has code "PEN" and id 2.
	 */
	public TransactionStatus(String code, Integer id) {
		super();
		this.setCode(code);
		this.setId(id);
	}

}
