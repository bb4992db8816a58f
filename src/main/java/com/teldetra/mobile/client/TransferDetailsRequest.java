/*
 * Scheduled payment of record type REC_XFER whose generic value is its FundTransferDetails.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.RecordType;

public class TransferDetailsRequest extends AbstractScheduledPayment {

	private FundTransferDetails transferDetails;

	public void setTransferDetails(FundTransferDetails transferDetails) {
		this.transferDetails = transferDetails;
	}

	public FundTransferDetails getTransferDetails() {
		return transferDetails;
	}

	@Override
	public void setValue(Object value) {
		// Any value that is not a FundTransferDetails throws ClassCastException; null is accepted
		// and clears the details.
		setTransferDetails((FundTransferDetails) value);
	}

	@Override
	public RecordType getType() {
		return RecordType.REC_XFER;
	}

	@Override
	public Object getValue() {
		return getTransferDetails();
	}


}
