/*
 * Request log for a mobile top-up holding source account, operator code, mobile number, payment
 * id, amount and charge type code. Its property-name table lists these six field names for version
 * 1 only.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Request log for a top-up. Its type is always RequestLogType.TOPUP_ADD.
 */
public class TopupRequestLog extends RequestLog {

	private static final int currentVersion = 1;
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>();
	private static String[] propertyNames = new String[] { "sourceAccountNumber", "operatorCode", "mobileNumber",
			"paymentId", "amount", "chargeTypeCode" };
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
	public String operatorCode;
	public String mobileNumber;
	public String paymentId;
	public long amount;
	public String chargeTypeCode;

	@Override
	public String[] getPropertyNames(int version) throws IllegalArgumentException {
		if (allPropertyName == null) {
			throw new IllegalArgumentException("The requested version number does not exists for this request log class.");
		} else {
			return allPropertyName.get(version);
		}
	}

	public TopupRequestLog() {
		super();
		setType(RequestLogType.TOPUP_ADD);
	}

	/**
	 * @param isNewRequest if <b>true</b> the log is stamped with the current version.
	 */
	public TopupRequestLog(boolean isNewRequest) {
		super();
		setType(RequestLogType.TOPUP_ADD);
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
