/*
 * Describes a statement response: result code, request id and the statement detail under
 * IsoField.STATEMENTS_DTAIL, all mandatory through the one-argument constructor and the true
 * default.
 */
package com.teldetra.mobile.common;

public enum StatementResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),
	STATEMENTS(IsoField.STATEMENTS_DTAIL);

	private boolean required = true;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	StatementResponseFields(IsoField field) {
		this.field = field;
	}

	StatementResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
