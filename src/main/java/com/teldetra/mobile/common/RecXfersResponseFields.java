/*
 * Describes a response carrying a result code, a request id and the REC_XFERS list.
 */
package com.teldetra.mobile.common;

public enum RecXfersResponseFields implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), REC_XFERS(IsoField.REC_XFERS);

	/**
	 * Starts false and the one-argument constructor keeps it, so all three constants report
	 * optional.
	 */
	private boolean required = false;
	private IsoField field;

	@Override public IsoField getField() {
		return field;
	}

	@Override public boolean isRequired() {
		return required;
	}

	RecXfersResponseFields(IsoField field) {
		this.field = field;
	}

	RecXfersResponseFields(IsoField field, boolean required) {
		this.field = field;
		this.required = required;
	}
}
