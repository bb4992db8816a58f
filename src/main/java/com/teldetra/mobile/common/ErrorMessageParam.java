/*
 * Single field descriptor for the error message, mapped to PICHACK_ERROR_MESSAGE; isRequired
 * always returns true.
 */
package com.teldetra.mobile.common;

public enum ErrorMessageParam implements FieldDescriptor {

	ERROR_MESSAGE(IsoField.PICHACK_ERROR_MESSAGE);

	private IsoField key;

	ErrorMessageParam(final IsoField key) {
		this.key = key;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return true;
	}

}
