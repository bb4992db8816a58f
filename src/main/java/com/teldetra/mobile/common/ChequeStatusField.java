/*
 * Describes a cheque status response: result code and request id are required, while the cheque
 * status information key is optional.
 */
package com.teldetra.mobile.common;

public enum ChequeStatusField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID),CHEQUE_STATUS_INFORMATIONS(IsoField.CHEQUE_STATUS_INFORMATIONS, false)
	;

	/**
	 * Only CHEQUE_STATUS_INFORMATIONS overrides this default, through the two-argument
	 * constructor.
	 */
	private boolean required = true;

	private ChequeStatusField(IsoField field) {
		this.key = field;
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

	private ChequeStatusField(IsoField field, boolean required) {
		this.key = field;
		this.required = required;
	}
}
