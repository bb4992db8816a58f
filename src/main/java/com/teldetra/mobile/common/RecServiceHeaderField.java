/*
 * Maps the header entries and the recurring service id to IsoField keys.
 */
package com.teldetra.mobile.common;

public enum RecServiceHeaderField  implements FieldDescriptor
{
	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID), 
	
	/**
	 * This constant passes false, so only RESULT_CODE and RQUID keep the default true and report
	 * required.
	 */
	REC_SERVICE_ID(IsoField.REC_SERVICE_ID, false);
	
	private IsoField fieldKey;
	private boolean enabled = true;
		
	RecServiceHeaderField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}
	
	
	RecServiceHeaderField(IsoField fieldKey,boolean enabled)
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
