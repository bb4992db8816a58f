/*
 * Maps the one cheque transfer field to IsoField.PICHACK_CHEQUE_TRANSFER. required stays true
 * unless the two-argument constructor passes false.
 */
package com.teldetra.mobile.common;

/**
 * Pichack cheque transfer request: the whole request as one JSON field.
 */
public enum ChequeTransferField implements FieldDescriptor {
	PICHACK_CHEQUE_TRANSFER(IsoField.PICHACK_CHEQUE_TRANSFER);

	private IsoField field;
	private boolean required = true;

	ChequeTransferField(IsoField field) {
		this.field = field;
	}

	ChequeTransferField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}
}
