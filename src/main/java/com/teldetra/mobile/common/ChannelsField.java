/*
 * Describes the single user-channels field as a required descriptor over IsoField.USER_CHANNELS,
 * whose width is 200000.
 */
package com.teldetra.mobile.common;

public enum ChannelsField implements FieldDescriptor {
	USER_CHANNELS(IsoField.USER_CHANNELS);
	
	private IsoField field;
	private boolean required;
	@Override
	public IsoField getField() { return field; }
	@Override
	public boolean isRequired() { return required; }

	/**
	 * Used by USER_CHANNELS, so it is required.
	 */
	private ChannelsField(IsoField isoField) {
		field = isoField;
		required = true;
	}

	private ChannelsField(IsoField isoField, boolean required) {
		field = isoField;
		this.required = required;
	}
}
