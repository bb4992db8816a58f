/*
 * RQUID is passed false, so it is optional even though the field initializer and the one-argument
 * constructor both default to true.
 */
package com.teldetra.mobile.common;

public enum RqUidField  implements FieldDescriptor {
	RQUID(IsoField.RQUID, false);

	private IsoField column;
	private boolean required = true;

	private RqUidField(IsoField column) {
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

	private RqUidField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
