/*
 * Request log for the ACCOUNT_INFO type that holds one value, accountNumber, whose name is also
 * the only entry in the version-1 property list. A static table maps version numbers to
 * property-name lists, so a caller can ask which properties a given version carries.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * AccountInfo operation request log.
 *
 */
public class AccountInfoLog extends RequestLog {

	private static final int currentVersion = 1;
	private static String[] propertyNames = new String[]{"accountNumber"};
	
	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			// Runs during static initialization after propertyNames has been assigned, because
			// that field is declared above; if the map were declared first, version 1 would map to
			// null.
			put(currentVersion, propertyNames);
		}
	};

	public String accountNumber;

	public AccountInfoLog() {
		super();
		this.setType(RequestLogType.ACCOUNT_INFO);
	}

	public AccountInfoLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.ACCOUNT_INFO);
		// Without this, version keeps the int default of 0, and getPropertyNames(int) has no entry
		// for 0, so it returns null.
		if (assignVersion) {
			this.setVersion(currentVersion);
		}
	}

	public String getAccountNumber() {
		return accountNumber;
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

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
