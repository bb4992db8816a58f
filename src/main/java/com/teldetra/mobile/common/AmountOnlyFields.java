/*
 * Lists the fields of an amount-only message: one AMOUNT constant tied to IsoField.AMOUNT, marked
 * mandatory because it is built with the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum AmountOnlyFields implements FieldDescriptor {
	AMOUNT(IsoField.AMOUNT);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	AmountOnlyFields(IsoField field) {
		this.field = field;
		required = true;
	}

	AmountOnlyFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
