/*
 * Maps a response's result code and request id to IsoField keys. Both constants use the
 * one-argument constructor and keep enabled at its default true, so both report required.
 */
package com.teldetra.mobile.common;

public enum ResponseHeaderField implements FieldDescriptor
{

	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID); 

	
	private IsoField fieldKey;
	private boolean enabled = true;
		
	ResponseHeaderField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}
	
	
	ResponseHeaderField(IsoField fieldKey,boolean enabled)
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
