/*
 * Describes card account result fields as FieldDescriptor constants mapped to IsoFields.
 */
package com.teldetra.mobile.common;

public enum CardAccountResultField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), CARD_BASED_EXTENDED_ACCOUNT(IsoField.CARD_BASED_EXTENDED_ACCOUNT);
	/**
	 * Defaults to true and the one-argument constructor never changes it, so every constant here
	 * is required.
	 */
	private boolean required = true;
	private IsoField field;

	private CardAccountResultField(IsoField field) {
		this.field = field;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private CardAccountResultField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
