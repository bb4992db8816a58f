/*
 * Wraps the single IsoField.REC_XFER_ID as a FieldDescriptor; built with one argument, it reports
 * isRequired true.
 */
package com.teldetra.mobile.common;

public enum RecXferIdField implements FieldDescriptor {
	
	REC_XFER_ID(IsoField.REC_XFER_ID);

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

	private RecXferIdField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private RecXferIdField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
