/*
 * Wraps the single required card-based extended account IsoField key as a FieldDescriptor.
 */
package com.teldetra.mobile.common;

public enum CardBasedAccountField implements FieldDescriptor {
	CARD_BASED_EXTENDED_ACCOUNT(IsoField.CARD_BASED_EXTENDED_ACCOUNT);

	/**
	 * Sets required explicitly because the field has no initializer and would otherwise default to
	 * false.
	 */
	private CardBasedAccountField(IsoField field) {
		this.key = field;
		required = true;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private boolean required;

	private CardBasedAccountField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}

}
