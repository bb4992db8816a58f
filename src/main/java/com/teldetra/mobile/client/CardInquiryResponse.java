/*
 * Reply for a card inquiry that holds card details, the payee's name and a branch code. The card
 * number is not a field of its own: it lives inside the AccountDetails object.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class CardInquiryResponse extends AbstractStatusData {
	private AccountDetails cardInquiry;
	private PersonName payee;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public AccountDetails getCardInquiry() {
		return cardInquiry;
	}

	public String getCardNo() {
		// Returns null rather than throwing when no card details have been set.
		return cardInquiry != null ? cardInquiry.getAccountNo() : null;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.CARD_INQ;
	}

	public PersonName getPayee() {
		return payee;
	}

	public void setCardInquiry(AccountDetails cardInquiry) {
		this.cardInquiry = cardInquiry;
	}

	public void setCardNo(String cardNo) {
		// Creates the details object on first use, so setCardNo works on a fresh response and
		// keeps any details already present.
		if (this.cardInquiry == null)
			this.cardInquiry = new AccountDetails();

		this.cardInquiry.setAccountNo(cardNo);
	}

	public void setPayee(PersonName payee) {
		this.payee = payee;
	}
}
