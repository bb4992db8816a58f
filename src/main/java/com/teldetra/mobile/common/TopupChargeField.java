/*
 * Describes a top-up charge request; unlike most descriptors here, the one-argument constructor
 * makes a field optional, so only the explicitly flagged keys are required.
 */
package com.teldetra.mobile.common;

public enum TopupChargeField implements FieldDescriptor {
	/**
	 * THRESHOLD_AMOUNT and AMOUNT share the AMOUNT key, and both are optional, as is CHARGE_TYPE.
	 */
	SRC_ACCOUNT(IsoField.ACCOUNT_NO, true), MOBILE_NUMBER(IsoField.IOS_MOBILE_NO, true), THRESHOLD_AMOUNT(IsoField.AMOUNT), AMOUNT(IsoField.AMOUNT), CHARGE_TYPE(IsoField.CHARGE_TYPE), SIM_TYPE(
			IsoField.SIM_TYPE, true), TOPUP_OPERATOR(IsoField.TOPUP_OPERATOR, true), MONTHLY_CHARGE_AMOUNT_LIMIT(IsoField.MONTHLY_CHARGE_AMOUNT_LIMIT, true);

	private TopupChargeField(IsoField field) {
		this.key = field;
		required = false;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private IsoField key;

	private boolean required;

	private TopupChargeField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}

}
