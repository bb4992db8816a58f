/*
 * Describes a top-up registration request as nine FieldDescriptor constants. They cover account
 * and mobile number, two amounts, the monthly charge limit, operator, charge type, SIM type and
 * auto-charge status.
 */
package com.teldetra.mobile.common;

/**
 * Top-up request fields. One-argument constants are required.
 */
public enum TopupRegistrationRequestField implements FieldDescriptor {
	
	ACCOUNT_NO(IsoField.ACCOUNT_NO),
	MOBILE_NO(IsoField.MOBILE_NO),
	AMOUNT(IsoField.AMOUNT, false),
	/**
	 * Shares IsoField.AMOUNT with AMOUNT, so getField() alone cannot tell the two apart.
	 */
	THRESHOLD_AMOUNT(IsoField.AMOUNT, false),
	/**
	 * This constant is required, as are OPERATOR, SIM_TYPE and the registration status, since none
	 * of them passes a flag.
	 */
	MONTHLY_CHARGE_AMOUNT_LIMIT(IsoField.MONTHLY_CHARGE_AMOUNT_LIMIT),
	OPERATOR(IsoField.TOPUP_OPERATOR),
	CHARGE_TYPE(IsoField.CHARGE_TYPE, false),
	SIM_TYPE(IsoField.SIM_TYPE),
	TOPUP_AUTO_CHARGE_REGISTRATION_STATUS(IsoField.TOPUP_AUTO_CHARGE_REGISTRATION_STATUS);

	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	/**
	 * This field has no initializer, so each constructor sets it.
	 */
	private boolean required;

	TopupRegistrationRequestField(IsoField fld) {
		this.field = fld;
		this.required = true;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	TopupRegistrationRequestField(IsoField fld, boolean required) {
		this.field = fld;
		this.required = required;
	}	
}
