/*
 * Single-constant field descriptor that links the authentication method code to its IsoField.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum AuthenticationMethodParam implements FieldDescriptor {

	/**
	 * Built with the flag set to true, so isRequired returns true for this field.
	 */
	AUTHENTICATION_METHOD_CODE(IsoField.AUTHENTICATION_METHOD,true);

	private IsoField key;
	private boolean optional;

	AuthenticationMethodParam(final IsoField key) {
		this.key = key;
		this.optional = false;
	}

	AuthenticationMethodParam(final IsoField key, final boolean optional) {
		this.key = key;
		this.optional = optional;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return optional;
	}

}
