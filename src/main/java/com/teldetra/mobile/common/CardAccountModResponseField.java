/*
 * Maps the result code and request id of a card account change reply to the IsoField entries of
 * the same names.
 */
package com.teldetra.mobile.common;

public enum CardAccountModResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID);
	/**
	 * Stays true for both constants, as only the two-argument constructor changes it.
	 */
	private boolean required=true;
	/**
	 * Set once per constant in its constructor and returned by getField.
	 */
	private IsoField field;
	
	private CardAccountModResponseField(IsoField field) {
		this.field=field;
	}

	public IsoField getField() {
		return field;
	}

		public boolean isRequired() {
		return required;
	}
	
	private CardAccountModResponseField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}
}
