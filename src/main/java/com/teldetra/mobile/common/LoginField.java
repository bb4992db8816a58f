/*
 * Describes login input. CUSTOMER_ID and LOGIN are required, while AUTHENTICATION_METHOD is passed
 * false and may be left empty.
 */
package com.teldetra.mobile.common;

public enum LoginField  implements FieldDescriptor {
	CUSTOMER_ID(IsoField.CUSTOMER_ID),
	LOGIN(IsoField.LOGIN),
	AUTHENTICATION_METHOD(IsoField.AUTHENTICATION_METHOD, false); 

	private IsoField column;
	private boolean required;

	private LoginField(IsoField column) {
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

	private LoginField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
