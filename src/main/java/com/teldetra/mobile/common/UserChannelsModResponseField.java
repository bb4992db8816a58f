/*
 * Describes the reply to a user channels change: result code, request id and the channel list.
 * Read through MessageParser, USER_CHANNELS is token 2.
 */
package com.teldetra.mobile.common;

public enum UserChannelsModResponseField implements FieldDescriptor
{


	/**
	 * All three use the one-argument constructor, so each keeps the default and is required.
	 */
	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID),USER_CHANNELS(IsoField.USER_CHANNELS);

	
	private IsoField fieldKey;
	private boolean enabled = true;
		
	UserChannelsModResponseField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}
	
	
	UserChannelsModResponseField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled = enabled;
	}
		
	@Override
	public IsoField getField()
	{
		return fieldKey;
	}

	@Override
	public boolean isRequired()
	{
		return enabled;
	}

}
