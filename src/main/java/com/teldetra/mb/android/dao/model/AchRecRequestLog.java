/*
 * Request log for the ACH_REC type. It records the source account, receiver IBAN, bank number,
 * name and national code, a payment id, a description and an amount, plus numberLoan, period and
 * firstDate. The version-1 property list names all eleven public fields in that order, and a
 * static table maps version numbers to such lists.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * ACH REC request logging class
 *
 */
public class AchRecRequestLog extends RequestLog {

	private static final int currentVersion = 1;
	
	/**
	 * Each entry is the name of a public field below. The array is shared, so writing into what
	 * getPropertyNames returns changes it for every instance and for version 1 in the map.
	 */
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "receiverIBan", "receiverBankNo",
		"receiverName", "receiverNationalCode", "paymentID", "description", "amount", "numberLoan", "period", "firstDate"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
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
	public String numberLoan;
	public String period;
	public String firstDate;
	
	public AchRecRequestLog() {
		super();
		this.setType(RequestLogType.ACH_REC);
	}

	public AchRecRequestLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.ACH_REC);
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
		// Hashtable.get returns null for any version without an entry, so asking for version 2
		// here gives null, not an exception.
		return allPropertyName.get(version);
	}
}
