/*
 * Extends a card transfer request with the client mobile number, a server key value and a user
 * note for a cardless withdrawal. Its service attribute is CARDLESS_XFER_ADD.
 */
package com.teldetra.mobile.client;

import app.common.ServiceType;

/**
 * Represents cardless transfer.
 */
public class CardlessXferAddRequest extends CardTransferRequest {
	private String serverKeyValue;
	private String clientMobile;

	public void setClientMobile(String clientMobile) {
		this.clientMobile = clientMobile;
	}

	public void setServerKeyValue(String serverKeyValue) {
		this.serverKeyValue = serverKeyValue;
	}

	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.CARDLESS_XFER_ADD;
	}

	public String getClientMobile() {
		return clientMobile;
	}

	public String getServerKeyValue() {
		return serverKeyValue;
	}

	/** The note the user typed for this withdrawal code. */
	private String description;

	public void setDescription(String description) {
		this.description = description;
	}
}
