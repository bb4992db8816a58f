/*
 * Binds both USERNAME and NICKNAME to CUSTOMER_ID, so both must meet that field's length and
 * converter rules. Both are required.
 */
package com.teldetra.mobile.common;

public enum UsernameField  implements FieldDescriptor {
	USERNAME(IsoField.CUSTOMER_ID),
	NICKNAME(IsoField.CUSTOMER_ID);

	private IsoField column;
	private boolean required = true;

	private UsernameField(IsoField column) {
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

	private UsernameField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
