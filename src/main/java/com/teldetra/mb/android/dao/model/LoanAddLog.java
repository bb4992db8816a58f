/*
 * Log record for adding a loan payment, typed LOAN_ADD, with source account, facility owner names,
 * facility type, payment ID and a long amount. propertyNames lists these six fields in order and
 * is stored as version 1 in allPropertyName.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Property names are kept per log format version.
 */
public class LoanAddLog extends RequestLog {

	public String sourceAccountNumber;
	public String facilityOwnerFirstName;
	public String facilityOwnerLastName;
	public String facilityTypeDesc;
	public String paymentId;
	public long amount;

	
	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	/**
	 * Entries spell the public fields above in declaration order, amount included.
	 */
	private static String[] propertyNames = {"sourceAccountNumber","facilityOwnerFirstName","facilityOwnerLastName",
		    "facilityTypeDesc","paymentId","amount"};
	// The static initialization below runs once at class loading and uses the
	// property names declared above.
	static {
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(1, propertyNames);
			}
		};
	}

	public LoanAddLog() {
		super();
		super.setType(RequestLogType.LOAN_ADD);
	}

	public LoanAddLog(boolean overVerive) {
		super();
		super.setType(RequestLogType.LOAN_ADD);
		// Only a true flag writes currentVersion; otherwise the version stays at RequestLog's
		// value.
		if (overVerive) {
			super.setVersion(currentVersion);
		}
	}

	@Override
	public String[] getPropertyNames(int version) throws IllegalArgumentException {
		if (allPropertyName != null) {
			return allPropertyName.get(version);
		}
		throw new IllegalArgumentException("The requested version " + "number does not exists for this request"
				+ " log class.");
	}

	@Override
	public String[] getPropertyNames() {
		return propertyNames;

	}
}
