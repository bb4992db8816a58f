/*
 * Log record for adding a loan record, typed LOAN_REC_ADD, carrying the six LoanAddLog fields plus
 * number of loans, period and first date as strings. propertyNames lists all nine fields in order
 * and is the version 1 entry.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Property names are kept per log format version.
 */
public class LoanRecordAddLog extends RequestLog {

	public String sourceAccountNumber;
	public String facilityOwnerFirstName;
	public String facilityOwnerLastName;
	public String facilityTypeDesc;
	public String paymentId;
	public long amount;
	public String numberLoan;
	public String period;
	public String firstDate;

	
	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	/**
	 * Nine entries in field declaration order; amount is a long while numberLoan, period and
	 * firstDate are strings.
	 */
	private static String[] propertyNames = {"sourceAccountNumber","facilityOwnerFirstName","facilityOwnerLastName",
		        "facilityTypeDesc","paymentId","amount","numberLoan","period","firstDate"};
	// The static initialization below runs once at class loading and uses the
	// property names declared above.
	static {
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(1, propertyNames);
			}
		};
	}

	public LoanRecordAddLog() {
		super();
		super.setType(RequestLogType.LOAN_REC_ADD);
	}

	public LoanRecordAddLog(boolean overVerive) {
		super();
		super.setType(RequestLogType.LOAN_REC_ADD);
		// Only a true flag writes currentVersion; the no-argument constructor leaves the version
		// to RequestLog.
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
