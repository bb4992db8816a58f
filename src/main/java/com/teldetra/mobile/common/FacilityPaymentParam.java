/*
 * Single field descriptor for the facility payment number, tied to its IsoField.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum FacilityPaymentParam implements FieldDescriptor {

	FACILITY_PAYMENT_NO(IsoField.FACILITY_PAYMENT_NO);

	private IsoField key;
	private boolean optional;

	/**
	 * The sole constant uses this constructor, so isRequired returns false for it; the
	 * two-argument form sets the flag per constant.
	 */
	FacilityPaymentParam(final IsoField key) {
		this.key = key;
		this.optional = false;
	}

	FacilityPaymentParam(final IsoField key, final boolean optional) {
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
