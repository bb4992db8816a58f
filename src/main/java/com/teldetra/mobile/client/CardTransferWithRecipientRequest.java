/*
 * Status-data bean describing a card transfer to a recipient under CARD_XFER_ADD, the same service
 * type as CardTransferRequest; each field starts null and changes only through its setter.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;

public class CardTransferWithRecipientRequest extends AbstractStatusData {

	private PaymentStatus recipient;
	private LongRange cardInfo;
	private FundTransferDetails transferDetails;
	private String description;
	private String referenceCode;

	public LongRange getCardInfo() {
		return cardInfo;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	@Override
	public ServiceType getServiceAttribute() {
		// Shares this code with CardTransferRequest, so the service type alone does not tell the
		// two apart.
		return ServiceType.CARD_XFER_ADD;
	}

	public FundTransferDetails getTransferDetails() {
		return transferDetails;
	}

	public PaymentStatus getRecipient() {
		return recipient;
	}

	public String getDescription() {
		return description;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setCardInfo(LongRange cardInfo) {
		this.cardInfo = cardInfo;
	}

	public void setTransferDetails(FundTransferDetails transferDetails) {
		this.transferDetails = transferDetails;
	}

	public void setRecipient(PaymentStatus recipient) {
		this.recipient = recipient;
	}

	public String getFallbackValue() {
		// Always null; the class supplies no fallback value.
		return null;
	}
}
