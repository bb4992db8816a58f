/*
 * Request log for an RTGS transfer holding the source account, the receiver's IBAN, bank, branch,
 * name, post code, telephone, national code and address, plus a description, payment id and
 * amount. Its property-name table lists these thirteen field names for version 1 only.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Request log for an RTGS transfer. Its type is always set to RequestLogType.RTGS.
 */
public class RtgsRequestLog extends RequestLog {

	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	/**
	 * Each name matches a public field below in the same order, including the spelling paymentID.
	 */
	private static String[] propertyNames = new String[] { "sourceAccountNumber", "receiverIBan", "receiverBankNo",
			"receiverBranchNo", "receiverFirstName", "receiverLastName", "receiverPostCode", "receiverTelephoneNumber",
			"receiverNationalCode", "receiverAddress", "description", "paymentID", "amount" };
	static {
		// Runs after propertyNames is assigned, because static initializers execute in textual
		// order; Hashtable rejects null values, so this block must stay below that declaration.
		allPropertyName = new Hashtable<Integer, String[]>() {
			{
				put(currentVersion, propertyNames);
			}
		};
	}

	public String sourceAccountNumber;
	public String receiverIBan;
	public String receiverBankNo;
	public String receiverBranchNo;
	public String receiverFirstName;
	public String receiverLastName;
	public String receiverPostCode;
	public String receiverTelephoneNumber;
	public String receiverNationalCode;
	public String receiverAddress;
	public String description;
	public String paymentID;
	public long amount;

	@Override
	public String[] getPropertyNames(int version) throws IllegalArgumentException {
		if (allPropertyName == null) {
			throw new IllegalArgumentException("The requested version number does not exists for this request log class.");
		} else {
			return allPropertyName.get(version);
		}
	}

	public RtgsRequestLog() {
		super();
		setType(RequestLogType.RTGS);
	}

	/**
	 * @param isNewRequest if <b>true</b> the log is stamped with the current version.
	 */
	public RtgsRequestLog(boolean isNewRequest) {
		super();
		setType(RequestLogType.RTGS);
		// When false, the version is not set by this constructor.
		if (isNewRequest) {
			setVersion(currentVersion);
		}
	}

	@Override
	public String[] getPropertyNames() {
		return propertyNames;
	}
}
