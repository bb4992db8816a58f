/*
 * Describes a request for a number of transactions in which the source account, REC_XFER_ID and
 * transaction count are all optional, each passing false explicitly.
 */
package com.teldetra.mobile.common;

public enum TransactionCountRequestFields implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO, false), REC_XFER_ID(IsoField.REC_XFER_ID, false), NO_OF_TRANSACTIONS(IsoField.NO_OF_TRANSACTIONS, false);

	private IsoField field;
	private boolean required;

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * The one-argument form marks a field mandatory.
	 */
	TransactionCountRequestFields(IsoField field) {
		this.field = field;
		required = true;
	}
	TransactionCountRequestFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
