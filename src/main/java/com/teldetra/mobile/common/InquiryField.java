/*
 * Ties three inquiry message fields to their IsoFields; all use the one-argument constructor, so
 * isRequired is true for each.
 */
package com.teldetra.mobile.common;

public enum InquiryField implements FieldDescriptor {
	ACCOUNT_NO(IsoField.ACCOUNT_NO), RQUID(IsoField.RQUID), INCLUDE_BALANCE(IsoField.INCLUDE_BALANCE);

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

	private InquiryField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private InquiryField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}
}
