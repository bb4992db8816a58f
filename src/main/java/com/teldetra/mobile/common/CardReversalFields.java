/*
 * Describes a card reversal message as a result code, a request id and the original card number in
 * minimal form.
 */
package com.teldetra.mobile.common;

public enum CardReversalFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	ORIGINAL_CARD_NO(IsoField.CARD_NO_MINIMAL);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	/**
	 * Every constant reports optional, whatever the stored flag holds.
	 */
	@Override public boolean isRequired() {
		return false;
	}

	CardReversalFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	CardReversalFields(IsoField field) {
		this.field = field;
	}
}
