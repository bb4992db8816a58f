/*
 * Request model for a card operation tagged CARD_INQ, grouping card credentials, transfer amounts
 * and an expiry date.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;
import java.util.Date;

public class CardTransferRequest2 extends BaseRequest {
	private UserCredentials cardInfo;
	private FundTransferDetails amountInfo;
	private Date expiryDate;

	public CardTransferRequest2() {
		// amountInfo starts as an empty FundTransferDetails, so getAmountInfo is non-null until
		// setAmountInfo replaces it; cardInfo and expiryDate start null.
		amountInfo = new FundTransferDetails();
	}

	public FundTransferDetails getAmountInfo() {
		return amountInfo;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	@Override
	public final ServiceType getServiceAttribute() {
		return ServiceType.CARD_INQ;
	}

	public UserCredentials getCardInfo() {
		return cardInfo;
	}

	public void setAmountInfo(final FundTransferDetails amountInfo) {
		this.amountInfo = amountInfo;
	}

	public void setExpiryDate(final Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setCardInfo(final UserCredentials cardInfo) {
		this.cardInfo = cardInfo;
	}

	/**
	 * Fixed at false; the class has no field that could make it a reversal.
	 */
	public boolean isReversal() {
		return false;
	}
}
