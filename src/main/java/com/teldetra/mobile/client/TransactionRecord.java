/*
 * Serializable record of one account transaction, holding its date, texts, tracking code, success
 * flag, amount, balance and related AuthenticationRequest, with no logic of its own.
 */
package com.teldetra.mobile.client;

import java.io.Serializable;
import java.util.Date;

public class TransactionRecord implements Serializable {
	private AuthenticationRequest authentication;
	private Date date;
	private String detail;
	private String reference;
	private String branchName;
	private String recipient;
	private String trackingCode;
	/**
	 * Primitive fields start at false and 0, so an unset record reads as unsuccessful with zero
	 * amount and balance rather than null.
	 */
	private boolean success;
	private long amount;
	private long balance;
	/**
	 * The transaction type is free text; nothing here limits its values.
	 */
	private String transactionType;
	
	public AuthenticationRequest getAuthentication() {
		return authentication;
	}
	public void setDate(Date date) {
		this.date = date;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public void setReference(String reference) {
		this.reference = reference;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
	public void setTrackingCode(String trackingCode) {
		this.trackingCode = trackingCode;
	}
	public long getAmount() {
		return amount;
	}
	public void setAuthentication(AuthenticationRequest authentication) {
		this.authentication = authentication;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public void setBalance(long balance) {
		this.balance = balance;
	}
	public long getBalance() {
		return balance;
	}

	public String getTransactionType() {
		return transactionType;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	public String getBranchName() {
		return branchName;
	}
	public String getRecipient() {
		return recipient;
	}
	public String getTrackingCode() {
		return trackingCode;
	}
	public String getDetail() {
		return detail;
	}
	public String getReference() {
		return reference;
	}
	public Date getDate() {
		return date;
	}
	public boolean isSuccess() {
		return success;
	}
}
