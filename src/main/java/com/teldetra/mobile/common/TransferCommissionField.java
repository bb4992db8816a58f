/*
 * ACCOUNT_NO is required and XFER_COMMISSION_UNIT is optional, both set explicitly through the
 * two-argument constructor. The one-argument constructor would default a constant to optional.
 */
package com.teldetra.mobile.common;

public enum TransferCommissionField implements FieldDescriptor {
	
	ACCOUNT_NO(IsoField.ACCOUNT_NO, true),
	XFER_COMMISSION_UNIT(IsoField.XFER_COMMISSION_UNIT, false);

	private boolean required;

	TransferCommissionField(IsoField fld) {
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

	TransferCommissionField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
