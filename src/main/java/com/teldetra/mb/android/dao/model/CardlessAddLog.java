/*
 * Request log for the CARDLESS_ADD type. It records the source account, mobile number, payment id,
 * amount and request id, and a static table maps version 1 to their names.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Cardless add request logging class
 *
 */
public class CardlessAddLog extends RequestLog {

	private static final int currentVersion = 1;
	/**
	 * Lists amount before requestId, the reverse of the field declarations below, so this array,
	 * not the declaration order, fixes the order in which getPropertyNames reports them.
	 */
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "mobileNumber", "paymentId", "amount"
		, "requestId"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			put(currentVersion, propertyNames);
		}
	};

	public String sourceAccountNumber;
	public String mobileNumber;
	public String paymentId;
	public String requestId;
	public long amount;

	public CardlessAddLog() {
		super();
		this.setType(RequestLogType.CARDLESS_ADD);
	}

	public CardlessAddLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.CARDLESS_ADD);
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
		// Only key 1 is present, so any other version returns null.
		return allPropertyName.get(version);
	}
}
