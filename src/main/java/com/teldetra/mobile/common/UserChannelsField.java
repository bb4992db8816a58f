/*
 * Lists the fields of a user-channels response: result code, request id and the 200000-wide
 * channel list, each over its IsoField definition.
 */
package com.teldetra.mobile.common;

public enum UserChannelsField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE), 
	RQUID(IsoField.RQUID), 
	USER_CHANNELS(IsoField.USER_CHANNELS),
	;
	
	private IsoField field;
	/**
	 * Stays true for all three constants.
	 */
	private boolean required = true;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	private UserChannelsField(IsoField isoField) {
		field = isoField;
	}

	private UserChannelsField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
