/*
 * Holds the account number and document number parsed from a document reply, alongside the status
 * and request UUID set through inherited setters.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;

public class AccountDocumentResponse extends AbstractStatusData {

	private String accountNo;
	
	private String docNo;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public void setDocNo(String docNo) {
		this.docNo = docNo;
	}

	public String getDocNo() {
		return docNo;
	}
}
