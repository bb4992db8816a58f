/*
 * Ties the two request-header fields to IsoField.CHANNEL_CODE and IsoField.USER_NAME; both use the
 * one-argument constructor, so isRequired is true for each.
 */
package com.teldetra.mobile.common;

public enum RequestHeaderField implements FieldDescriptor {
	REQUESTING_CHANNEL_CODE(IsoField.CHANNEL_CODE), REAL_USERNAME(IsoField.USER_NAME);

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

	private RequestHeaderField(IsoField code) {
		this.code = code;
		isEncrypted = true;
	}

	private RequestHeaderField(IsoField code, boolean isEncrypted) {
		this.code = code;
		this.isEncrypted = isEncrypted;
	}

}
