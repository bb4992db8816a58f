package com.teldetra.mobile.common;

public enum AckHeaderField implements FieldDescriptor
{
	/**
	 * Same two fields as ResponseHeaderField, but here neither counts as required.
	 */
	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID); 

	
	private IsoField fieldKey;
	private boolean enabled = true;
		
	AckHeaderField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled = enabled;
	}
		
	@Override
	public IsoField getField()
	{
		return fieldKey;
	}


	AckHeaderField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}

	// None of these fields is required, whatever the constructor was given
	@Override
	public boolean isRequired()
	{
		return false;
	}

}
