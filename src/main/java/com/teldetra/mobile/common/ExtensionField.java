/*
 * Maps extension fields to IsoField entries. All four constants go through the one-argument
 * constructor, which sets required to false, so isRequired returns false for each.
 */
package com.teldetra.mobile.common;

public enum ExtensionField implements FieldDescriptor {
	
	MOBILE_NO(IsoField.MOBILE_NO),
	DATE(IsoField.DATE),
	EXTENSION_VALID(IsoField.EXTENSION_VALID),
	ACCOUNT_NO(IsoField.ACCOUNT_NO);

	private boolean required;

	ExtensionField(IsoField fld) {
		this.field = fld;
		this.required = false;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	private IsoField field;

	@Override
	public boolean isRequired() {
		return required;
	}

	ExtensionField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
