/*
 * Describes a facility payment: source account, amount and payment number are mandatory, while the
 * owner's first and last names and the facility type description are optional, each mapped to its
 * own IsoField.
 */
package com.teldetra.mobile.common;

public enum FacilityPaymentFields implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO), AMOUNT(IsoField.AMOUNT),
	PAYMENT_NO(IsoField.FACILITY_PAYMENT_NO),
	FACILITY_OWNER_FIRST_NAME(IsoField.FACILITY_OWNER_FIRST_NAME, false),
	FACILITY_OWNER_LAST_NAME(IsoField.FACILITY_OWNER_LAST_NAME, false),
	FACILITY_TYPE_DESC(IsoField.FACILITY_TYPE_DESC, false);

	private IsoField field;
	private boolean required;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	FacilityPaymentFields(IsoField field) {
		this.field = field;
		required = true;
	}
	FacilityPaymentFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
