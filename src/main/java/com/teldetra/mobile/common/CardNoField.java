/*
 * Maps CARD_NO to IsoField.CARD_NO; isRequired is hard-wired to true, and no flag is stored.
 */
package com.teldetra.mobile.common;

/**
 * Card-based active accounts inquiry request: the card number.
 */
public enum CardNoField implements FieldDescriptor {
	CARD_NO(IsoField.CARD_NO);

	private IsoField field;

	CardNoField(IsoField field) {
		this.field = field;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return true;
	}
}
