/*
 * Request log for the BILL_ADD type. It records the source account, bill id, payment number and
 * amount, and uses those four names, in that order, as its version-1 property list.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * bill request logging class
 *
 */
public class BillAddLog extends RequestLog {

	private static final int currentVersion = 1;
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "billId", "paymentNo", "amount"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			put(currentVersion, propertyNames);
		}
	};

	public String billId;
	public String paymentNo;
	public String sourceAccountNumber;
	public long amount;

	public BillAddLog() {
		super();
		this.setType(RequestLogType.BILL_ADD);
	}

	/**
	 * Passing true stamps version 1, so getPropertyNames(getVersion()) finds the list; false, or
	 * the no-argument form, leaves version 0.
	 */
	public BillAddLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.BILL_ADD);
		if (assignVersion) {
			this.setVersion(currentVersion);
		}
	}

	@Override
	public String[] getPropertyNames() {
		return propertyNames;
	}

	@Override
	public String[] getPropertyNames(int version) throws IllegalArgumentException {
		if (allPropertyName == null) {
			throw new IllegalArgumentException(
					"The requested version number does not exists for this request log class.");
		}
		// Only key 1 exists, so any other version returns null.
		return allPropertyName.get(version);
	}

}
