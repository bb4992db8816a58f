/*
 * Reply body for the transfer list inquiry, reported under REC_XFER_INQ and filled by
 * TransferListParser.
 */
package com.teldetra.mobile.client;

import app.common.AbstractStatusData;
import app.common.ServiceType;
import java.util.List;

public class TransferListResponse extends AbstractStatusData {

	private List<StandingOrder> transfers;

	/**
	 * Returns the stored list itself, which is null until setTransfers is called.
	 */
	public List<StandingOrder> getTransfers() {
		return transfers;
	}

	/** {@inheritDoc} */
	@Override
	public ServiceType getServiceAttribute() {
		return ServiceType.REC_XFER_INQ;
	}

	public void setTransfers(List<StandingOrder> transfers) {
		this.transfers = transfers;
	}
}
