/*
 * A scheduled payment whose record type is REC_BATCH_ACH_XFER. It carries a named list of ACH fund
 * transfers and exposes that list through the generic getValue and setValue pair.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.RecordType;

import java.util.List;

public class BatchAchTransferRequest extends AbstractScheduledPayment {
	private List<AchFundTransfer> items;
	private String batchName;

	public void setItems(List<AchFundTransfer> items) {
		this.items = items;
	}

	public String getBatchName() {
		return batchName;
	}

	public List<AchFundTransfer> getItems() {
		return items;
	}

	@Override
	public RecordType getType() {
		return RecordType.REC_BATCH_ACH_XFER;
	}

	@Override
	public Object getValue() {
		return getItems();
	}

	public void setBatchName(String batchName) {
		this.batchName = batchName;
	}

	@Override
	public void setValue(Object value) {
		// The cast only checks that value is a List; element types are checked only later, when an
		// item is read as an AchFundTransfer.
		setItems((List<AchFundTransfer>) value);
	}
}
