/*
 * Ties transfer-result fields to IsoFields; RESULT_CODE and RQUID report isRequired true,
 * REC_XFER_ID false.
 */
package com.teldetra.mobile.common;

public enum TransferResultField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), REC_XFER_ID(IsoField.REC_XFER_ID, false),

	;

	@Override
	public IsoField getField() {
		return code;
	}

	@Override
	public boolean isRequired() {
		return isEncrypted;
	}

	private boolean isEncrypted = true;

	private IsoField code;

	private TransferResultField(IsoField code) {
		// The flag is left at its initializer, true.
		this.code = code;
	}

	private TransferResultField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
