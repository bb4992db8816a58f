/*
 * Request log for the ACH type. It holds the source account, receiver IBAN, bank number, name and
 * national code, a payment id, a description and an amount, and lists those eight names, in that
 * order, as its version-1 properties.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * ACH logging class
 *
 */
public class AchRequestLog extends RequestLog {

	private static final int currentVersion = 1;
	
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "receiverIBan", "receiverBankNo",
		"receiverName", "receiverNationalCode", "paymentID", "description", "amount"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			// Reads propertyNames, which is already set because it is declared earlier in the
			// class; this ordering keeps the version-1 entry non-null.
			put(currentVersion, propertyNames);
		}
	};

	public String sourceAccountNumber;
	public String receiverIBan;
	public String receiverBankNo;
	public String receiverName;
	public String receiverNationalCode;
	public String paymentID;
	public String description;
	public long amount;

	public AchRequestLog() {
		super();
		this.setType(RequestLogType.ACH);
	}

	public AchRequestLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.ACH);
		// Only this constructor, called with true, records version 1; the no-argument form leaves
		// version at 0, which has no entry in the table.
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
		return allPropertyName.get(version);
	}
}
