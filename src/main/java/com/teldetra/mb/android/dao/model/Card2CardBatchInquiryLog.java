/*
 * Request log for the CARD2CARD_XFER_BATCH_INQ type. It records the account and destination
 * account, the source and destination customer and card numbers, a request id and an amount. Its
 * first property name is accountNumber, not sourceAccountNumber, and that field also has a getter
 * and setter. The version table maps 1 to this eight-name list.
 */
package com.teldetra.mb.android.dao.model;

import app.messages.RequestLogType;

import java.util.Hashtable;

/**
 * Card to card inquiry request logging class
 *
 */
public class Card2CardBatchInquiryLog extends RequestLog {

	private static final int currentVersion = 1;

	/**
	 * Names mirror the public fields below, so accountNumber is listed first.
	 */
	private static String[] propertyNames = new String[]{"accountNumber", "destinationAccountNumber", "sourceCustomerNo", "destinationCustomerNo",
		"sourceCardNo", "destinationCardNo", "requestId", "amount"};
	
	// The mapping between version numbers and the matching property names for
	// this object.
	@SuppressWarnings("serial")
	private static Hashtable<Integer, String[]> allPropertyName = new Hashtable<Integer, String[]>() {
		{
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

	public Card2CardBatchInquiryLog() {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER_BATCH_INQ);
	}

	public Card2CardBatchInquiryLog(boolean assignVersion) {
		super();
		this.setType(RequestLogType.CARD2CARD_XFER_BATCH_INQ);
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
		// Returns null for any version other than 1, including the 0 left by the no-argument
		// constructor.
		return allPropertyName.get(version);
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
}
