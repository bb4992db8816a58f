/*
 * Request body for the SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ service that carries one card number,
 * stored as given with no format checks.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardBasedActiveAccountsInquiryRequest extends BaseRequest {

	private String cardNumber;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.SVC_CARD_BASED_ACTIVE_ACCOUNTS_INQ;
	}

}
