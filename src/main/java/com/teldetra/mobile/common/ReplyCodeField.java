/*
 * Describes a reply code as two required IsoField keys, result code and request id.
 */
package com.teldetra.mobile.common;

public enum ReplyCodeField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID);

	/**
	 * Required is set here because the field has no initializer.
	 */
	private ReplyCodeField(IsoField field) {
		this.key = field;
		required = true;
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

	private ReplyCodeField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}

}
