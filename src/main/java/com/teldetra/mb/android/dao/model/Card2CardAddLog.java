/*
 * Request log for the CARD2CARD_XFER_ADD type. It records the source and destination account,
 * customer and card numbers, a request id and an amount. Its property list and version table
 * follow the same scheme as the other RequestLog subclasses here, with version 1 as the only
 * entry.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Card to card add request logging class
 *
 */
public class Card2CardAddLog extends RequestLog {

	private static final int currentVersion = 1;
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "destinationAccountNumber", "sourceCustomerNo", "destinationCustomerNo",
		"sourceCardNo", "destinationCardNo", "requestId", "amount"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
			// Must run after propertyNames is assigned, which the declaration order above ensures;
			// otherwise version 1 would map to null.
			put(currentVersion, propertyNames);
		}
	};

	public String sourceAccountNumber;
	public String destinationAccountNumber;
	public String sourceCustomerNo;
	public String destinationCustomerNo;
	public String sourceCardNo;
	public String destinationCardNo;
	public String requestId;
	public long amount;

	public Card2CardAddLog() {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER_ADD);
	}

	public Card2CardAddLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER_ADD);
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
		// A version with no entry, such as the 0 left by the no-argument constructor, returns
		// null.
		return allPropertyName.get(version);
	}
}
