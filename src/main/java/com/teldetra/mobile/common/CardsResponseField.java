/*
 * Maps each cards-response field to its IsoField. All three constants use the one-argument
 * constructor, so each keeps the field initializer's required value of true.
 */
package com.teldetra.mobile.common;

public enum CardsResponseField implements FieldDescriptor {
	
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	CARDS(IsoField.CARDS);

	CardsResponseField(IsoField field) {
		this.field = field;
	}

	public IsoField getField() {
		return field;
	}

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private boolean required = true;

	CardsResponseField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
