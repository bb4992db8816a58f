/*
 * Maps the single batch field to IsoField.CARD_INQUIRY_REQUESTS. It is required through the field
 * initializer, which the one-argument constructor leaves as it is.
 */
package com.teldetra.mobile.common;

/**
 * Batch card inquiry request: every card of the batch in one compound field.
 */
public enum CardInquiryField implements FieldDescriptor {
	CARD_INQUIRY_REQUESTS(IsoField.CARD_INQUIRY_REQUESTS);

	private IsoField field;
	private boolean required = true;

	CardInquiryField(IsoField field) {
		this.field = field;
	}

	CardInquiryField(IsoField field, boolean required) {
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
