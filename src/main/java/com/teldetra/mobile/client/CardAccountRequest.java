/*
 * Request holding a card number and an account number for the card-account inquiry;
 * getServiceAttribute is final, so subclasses cannot change the service it reports.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardAccountRequest extends BaseRequest {
	
	private String cardNo;
	private String accountNo;
	
	public String getAccountNo() {
		return accountNo;
	}

	/**
	 * CardAccountMapper trims this value, so it must be non-null before mapping.
	 */
	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.CARD_ACCOUNT_INQ;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
}
