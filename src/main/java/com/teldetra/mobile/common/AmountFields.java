/*
 * Describes a message that carries only an amount: the single AMOUNT constant maps to
 * IsoField.AMOUNT and reports mandatory because it uses the one-argument constructor.
 */
package com.teldetra.mobile.common;

public enum AmountFields implements FieldDescriptor {
	AMOUNT(IsoField.AMOUNT);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	AmountFields(IsoField field) {
		this.field = field;
		required = true;
	}

	AmountFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
