/*
 * Describes a response carrying a statements list under IsoField.STATEMENTS together with a result
 * code and a request id; each is mandatory because required keeps its true initializer.
 */
package com.teldetra.mobile.common;

public enum StatementsResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), STATEMENTS(IsoField.STATEMENTS);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	StatementsResponseFields(IsoField field) {
		this.field = field;
	}

	StatementsResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
