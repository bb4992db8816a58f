/*
 * Request log for the CARD2CARD_XFER_ADD_BATCH type. Its fields and its eight version-1 property
 * names match Card2CardAddLog's, so the type set by the constructors is the stored value that
 * tells the two kinds of record apart.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Card to card batch add request logging class
 *
 */
public class Card2CardBatchAddLog extends RequestLog {

	private static final int currentVersion = 1;
	private static String[] propertyNames = new String[]{"sourceAccountNumber", "destinationAccountNumber", "sourceCustomerNo", "destinationCustomerNo",
		"sourceCardNo", "destinationCardNo", "requestId", "amount"};

	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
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

	public Card2CardBatchAddLog() {
		super();
		// Both constructors set this same type; it is what separates these records from
		// Card2CardAddLog records, whose fields are identical.
		this.setType(RequestLogType.CARD2CARD_XFER_ADD_BATCH);
	}

	public Card2CardBatchAddLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER_ADD_BATCH);
		if (assignVersion) {
			this.setVersion(currentVersion);
		}
	}

	@Override
	public String[] getPropertyNames() {
		// Returns the shared static array itself, so changes made by a caller affect every
		// instance and the version-1 entry.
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
}
