/*
 * Describes top-up registration result fields, RESULT_CODE, RQUID and TOPUP_REGISTRATION_REQUESTS,
 * as FieldDescriptor constants.
 */
package com.teldetra.mobile.common;

public enum TopupRegistrationField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), TOPUP_REGISTRATION_REQUESTS(IsoField.TOPUP_REGISTRATION_REQUESTS);
	/**
	 * Defaults to true and the one-argument constructor leaves it unchanged, so all three
	 * constants are required.
	 */
	private boolean required = true;
	private IsoField field;

	private TopupRegistrationField(IsoField field) {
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

	private TopupRegistrationField(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
