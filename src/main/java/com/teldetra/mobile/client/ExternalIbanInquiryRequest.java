/*
 * Request body for an external IBAN inquiry, holding the IBAN with the bank name, account holder
 * and amount, all as strings; its EXTERNAL_IBAN_INQ service type is final.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class ExternalIbanInquiryRequest extends BaseRequest {

	private static final long serialVersionUID2 = -4196860430493931549L;

	private String iban;
	private String bankName;
	private String accountHolder;
	/**
	 * Held as text, not a number, so no parsing or range check happens here.
	 */
	private String amount;

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setAccountHolder(String accountHolder) {
		this.accountHolder = accountHolder;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAmount() {
		return amount;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.EXTERNAL_IBAN_INQ;
	}

	public String getBankName() {
		return bankName;
	}

	public String getAccountHolder() {
		return accountHolder;
	}
}
