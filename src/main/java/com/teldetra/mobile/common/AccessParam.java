/*
 * Maps both the old and new access parameter onto the MOBILE_NO IsoField. Both constants use the
 * one-argument constructor, so isRequired reports true for each.
 */
package com.teldetra.mobile.common;

public enum AccessParam  implements FieldDescriptor {
	OLD_ACCESS_PARAM(IsoField.MOBILE_NO),
	NEW_ACCESS_PARAM(IsoField.MOBILE_NO);

	private IsoField column;
	private boolean required;

	private AccessParam(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private AccessParam(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}

}
