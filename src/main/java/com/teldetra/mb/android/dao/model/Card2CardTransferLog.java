/*
 * Request log for the CARD2CARD_XFER type. It records the account and destination account, the
 * source and destination customer and card numbers, a request id and an amount, with accountNumber
 * also reachable through a getter and setter. A static table maps version 1, the only entry, to
 * the eight property names.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Card to card transfer request logging class
 *
 */
public class Card2CardTransferLog extends RequestLog {

	private static final int currentVersion = 1;
	private static String[] propertyNames = new String[]{"accountNumber", "destinationAccountNumber", "sourceCustomerNo", "destinationCustomerNo",
		"sourceCardNo", "destinationCardNo", "requestId", "amount"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			// Relies on propertyNames being declared and set above; moving this map earlier would
			// store null for version 1.
			put(currentVersion, propertyNames);
		}
	};

	public String accountNumber;
	public String destinationAccountNumber;
	public String sourceCustomerNo;
	public String destinationCustomerNo;
	public String sourceCardNo;
	public String destinationCardNo;
	public String requestId;
	public long amount;

	public Card2CardTransferLog() {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER);
	}

	public Card2CardTransferLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER);
		// Without this call, version stays 0, and the version table has no list for 0.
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
		// Hashtable.get yields null for versions other than 1, so callers must handle null.
		return allPropertyName.get(version);
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
