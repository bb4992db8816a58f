/*
 * Describes a lookup by SAYAD_ID, which is required. DUE_DATE on DATE and CUSTOMER_NO on
 * CUSTOMER_ID are passed false and are optional.
 */
package com.teldetra.mobile.common;

public enum SayadField implements FieldDescriptor {
	SAYAD_ID(IsoField.SAYAD_ID), DUE_DATE(IsoField.DATE, false), CUSTOMER_NO(IsoField.CUSTOMER_ID, false);

	private IsoField column;
	private boolean required;

	private SayadField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return column;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private SayadField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}

}
