/*
 * Request body for a card transfer under CARD_XFER_ADD, where the transfer details are read from
 * the card selection's amount info.
 */
package com.teldetra.mobile.client;

import app.common.BaseRequest;
import app.common.ServiceType;

public class CardTransferRequest extends BaseRequest {

	private CardTransferRequest2 cardSelection;

	/**
	 * Starts as an empty FundTransferDetails and is replaced by setDefaultDetails or
	 * setAmountInfo, but getTransferDetails does not read it.
	 */
	private FundTransferDetails defaultDetails = new FundTransferDetails();

	public void setDefaultDetails(FundTransferDetails defaultDetails) {
		this.defaultDetails = defaultDetails;
	}

	public CardTransferRequest2 getCardSelection() {
		return cardSelection;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.CARD_XFER_ADD;
	}

	public void setCardSelection(CardTransferRequest2 cardSelection) {
		this.cardSelection = cardSelection;
	}

	public boolean isValid() {
		// Accepts every request; no field is checked.
		return true;
	}

	public FundTransferDetails getTransferDetails() {
		// Null when no card selection is set, otherwise whatever amount info the selection holds.
		return (getCardSelection() != null) ? getCardSelection().getAmountInfo() : null;
	}

	/** The card transfer is the card selection. */
	public CardTransferRequest2 getCardTransfer() {
		return cardSelection;
	}

	/**
	 * Returns the same card selection as getCardSelection and getCardTransfer.
	 */
	public CardTransferRequest2 getTransferRequest() {
		return cardSelection;
	}

	public void setCardTransfer(CardTransferRequest2 cardTransfer) {
		setCardSelection(cardTransfer);
	}

	/** The amount info is the default details. */
	public void setAmountInfo(FundTransferDetails amountInfo) {
		setDefaultDetails(amountInfo);
	}
}
