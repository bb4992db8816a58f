/*
 * Describes the response to a beneficiary name lookup: result code, request id and the name, which
 * is read from IsoField.PERSON_PERSIAN_NAME.
 */
package com.teldetra.mobile.common;

public enum BeneficiaryNameResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), BENEFICIARY_NAME(IsoField.PERSON_PERSIAN_NAME);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	/**
	 * Reports every constant as optional, whatever value the constructor stored in required.
	 */
	@Override public boolean isRequired() {
		return false;
	}

	BeneficiaryNameResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}

	BeneficiaryNameResponseFields(IsoField field) {
		this.field = field;
	}
}
