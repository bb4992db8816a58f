/*
 * Field descriptors for a Pichack response, pairing each name with an IsoField and the flag that
 * isRequired returns.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum PichackResponseParam implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE, true),
	RQUID(IsoField.RQUID,true),
	ERROR_CODE(IsoField.PICHACK_ERROR_CODE),
	ERROR_MESSAGE_PERSIAN(IsoField.PICHACK_ERROR_MESSAGE_PERSIAN),
	PICHACK_CHEQUE_TRANSFER_RESULT_CODE(IsoField.PICHACK_CHEQUE_TRANSFER_RESULT_CODE),
    PICHACK_ERROR_MESSAGE_LIST(IsoField.PICHACK_ERROR_MESSAGE_LIST);

    
    /**
     * False by default; only RESULT_CODE and RQUID pass true, while the four error and transfer
     * fields keep false.
     */
    private boolean optional = false;
	private IsoField key;

	PichackResponseParam(final IsoField key) {
		this.key = key;
	}

	PichackResponseParam(final IsoField key, final boolean optional) {
		this.key = key;
		this.optional = optional;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return optional;
	}

}
