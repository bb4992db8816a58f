/*
 * This enum has no constants, so no instance exists and neither getField nor isRequired can be
 * reached.
 */
package com.teldetra.mobile.common;

/**
 * Sign-off request: the message headers only, no body field.
 */
public enum SignOffField implements FieldDescriptor {
	;

	@Override
	public IsoField getField() {
		return null;
	}

	@Override
	public boolean isRequired() {
		return false;
	}
}
