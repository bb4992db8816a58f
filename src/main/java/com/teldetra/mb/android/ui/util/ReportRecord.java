/*
 * Serializable holder for one report row: request id, card and account numbers, amount,
 * description, status, date-time and tracking code. All are kept as plain strings with no parsing
 * or validation, so values such as the amount stay exactly as the caller set them.
 */
package com.teldetra.mb.android.ui.util;

import java.io.Serializable;

public class ReportRecord implements Serializable {

	/**
	 * Because every field is a String, the whole record serializes as-is, for example as a Bundle
	 * or Intent extra.
	 */
	private String requestId, cardNumber, accountNumber, amount, description,
			status, dateTime, trackingCode;

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public void setTrackingCode(String trackingCode) {
		this.trackingCode = trackingCode;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getStatus() {
		return status;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getAmount() {
		return amount;
	}
	
	public String getAccountNumber() {
		return accountNumber;
	}
	
	public String getCardNumber() {
		return cardNumber;
	}
	
	public String getRequestId() {
		return requestId;
	}
	
	public String getTrackingCode() {
		return trackingCode;
	}

}
