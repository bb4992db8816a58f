/*
 * Log record for an external IBAN inquiry, typed EXTERNAL_IBAN_INQ, with four public string
 * fields. propertyNames spells those fields in order, and version 1 in allPropertyName points to
 * that same array.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Property names are kept per log format version.
 */
public class ExternalIbanInquiryLog extends RequestLog {

	public String sourceAccountNumber;
	public String coreBankingSystem;
	public String paymentID;
	public String amount;

	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	/**
	 * Each entry spells one public field above, in declaration order.
	 */
	private static String[] propertyNames = { "sourceAccountNumber", "coreBankingSystem", "paymentID", "amount" };
	static {
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(1, propertyNames);
			}
		};
	}

	public ExternalIbanInquiryLog() {
		super();
		super.setType(RequestLogType.EXTERNAL_IBAN_INQ);
	}

	public ExternalIbanInquiryLog(boolean overVerive) {
		super();
		super.setType(RequestLogType.EXTERNAL_IBAN_INQ);
		// The version is set to currentVersion only when the flag is true; otherwise it keeps what
		// RequestLog gives it.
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
