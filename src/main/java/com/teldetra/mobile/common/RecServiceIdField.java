/*
 * Enum that reports whether the recurring service id field is required; its single constant takes
 * the one-argument constructor, which sets enabled to true.
 */
package com.teldetra.mobile.common;

public enum RecServiceIdField  implements FieldDescriptor
{
	
	REC_SERVICE_ID(IsoField.REC_SERVICE_ID); 

	
	private IsoField fieldKey;
	private boolean enabled = true;
		
	RecServiceIdField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
		this.enabled = true;
	}
	
	
	RecServiceIdField(IsoField fieldKey,boolean enabled)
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
