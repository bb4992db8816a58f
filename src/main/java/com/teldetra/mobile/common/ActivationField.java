/*
 * Lists the three IsoField keys an activation message carries, each marked required, exposed
 * through the FieldDescriptor getField and isRequired methods.
 */
package com.teldetra.mobile.common;

public enum ActivationField implements FieldDescriptor {
	RQUID(IsoField.RQUID), USERNAME(IsoField.KEY_EXCHANGE_USERNAME), ACTIVATION_CODE(IsoField.ACTIVATION_CODE);

	/**
	 * Every constant uses this constructor, so every field is required.
	 */
	private ActivationField(IsoField field) {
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

	private ActivationField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}

}
