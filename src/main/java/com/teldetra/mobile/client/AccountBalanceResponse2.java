/*
 * Holds a parsed balance reply (balance, timestamp, document number, external reference and a
 * result code) on top of the status and request id it inherits.
 */
package com.teldetra.mobile.client;

import java.util.Date;

import app.common.AbstractStatusData;

public class AccountBalanceResponse2 extends AbstractStatusData {

	/**
	 * Boxed, so it stays null rather than zero when no balance was set.
	 */
	private Long balance;
	private Date dateTime;
	private String docNo;
	private String externalRefNo;
	/**
	 * Written only through setResultCode; AccountBalanceParser stores the result in the inherited
	 * status instead.
	 */
	private String resultCode;
	
	public Long getBalance() {
		return balance;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}
	
	public void setExternalRefNo(String externalRefNo) {
		this.externalRefNo = externalRefNo;
	}
	
	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}
	
	public String getResultCode() {
		return resultCode;
	}
	
	public String getDocNo() {
		return docNo;
	}

	public String getExternalRefNo() {
		return externalRefNo;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
}
