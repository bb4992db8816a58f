/*
 * Extends the card transfer request with source and destination card numbers held as plain
 * strings, and ties the request to the cardless-transfer-add service type.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

public class CardlessTransferAddRequest extends CardTransferWithRecipientRequest {

	private String destinationCardNo;
	private String sourceCardNo;

	public void setDestinationCardNo(String destinationCardNo) {
		this.destinationCardNo = destinationCardNo;
	}

	public void setSourceCardNo(String sourceCardNo) {
		this.sourceCardNo = sourceCardNo;
	}
	
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.CARDLESS_XFER_ADD;
	}

	public String getDestinationCardNo() {
		return destinationCardNo;
	}

	public String getSourceCardNo() {
		return sourceCardNo;
	}
}
