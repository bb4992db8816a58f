/*
 * Log record for an insurance request, typed INSURANCE, holding source account, insurance
 * identifier and a long amount. propertyNames lists these three fields in order and is registered
 * as version 1.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Property names are kept per log format version.
 */
public class InsuranceRequestLog extends RequestLog {

	public String sourceAccountNumber;
	public String insuranceIdentifier;
	public long amount;

	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	/**
	 * Names match the public fields exactly, including amount, which is a long, not a string.
	 */
	private static String[] propertyNames = { "sourceAccountNumber", "insuranceIdentifier", "amount" };
	static {
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(1, propertyNames);
			}
		};
	}

	public InsuranceRequestLog() {
		super();
		super.setType(RequestLogType.INSURANCE);
	}

	public InsuranceRequestLog(boolean overVerive) {
		super();
		super.setType(RequestLogType.INSURANCE);
		// Only a true flag stamps currentVersion; the no-argument form leaves the version as
		// RequestLog sets it.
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
