/*
 * Describes a response that lists payment reasons: result code, request id and the reasons under
 * IsoField.PAYMENT_REASONS, all mandatory through the one-argument constructor and the true
 * default.
 */
package com.teldetra.mobile.common;

public enum PaymentReasonsResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	RTGS_AND_ACH_PAYMENT_REASONS(IsoField.PAYMENT_REASONS);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	PaymentReasonsResponseFields(IsoField field) {
		this.field = field;
	}

	PaymentReasonsResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
