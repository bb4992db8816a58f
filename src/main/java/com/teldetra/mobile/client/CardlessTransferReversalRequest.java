/*
 * Input to CardlessTransferReversalMapper: the source card, ticket stan and target contact of the
 * reversal, plus the original transfer request that the mapper reads amount and card data from.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardlessTransferReversalRequest extends BaseRequest {

	private String sourceCard;

	private String ticketStan;

	private String targetContact;

	/**
	 * Must be set before mapping, since the mapper dereferences it for the amount, token, user id
	 * and session.
	 */
	private CardTransferRequest2 original;

	public CardTransferRequest2 getOriginal() {
		return original;
	}

	public String getSourceCard() {
		return sourceCard;
	}

	public void setTargetContact(String transactionRequestId) {
		this.targetContact = transactionRequestId;
	}

	public void setTicketStan(String ticketStan) {
		this.ticketStan = ticketStan;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.CARDLESS_XFER_REV;
	}

	public String getTargetContact() {
		return targetContact;
	}

	public String getTicketStan() {
		return ticketStan;
	}

	public void setOriginal(CardTransferRequest2 cardTransferRequest) {
		this.original = cardTransferRequest;
	}

	public void setSourceCard(String card) {
		this.sourceCard = card;
	}
}
