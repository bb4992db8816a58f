/*
 * Maps the one-time password string to IsoField.PASSWORD.
 */
package com.teldetra.mobile.common;

public enum OtpField implements FieldDescriptor
{
	OTP_STRING(IsoField.PASSWORD,true);
	private IsoField fieldKey;
	private boolean enabled;
	
	/**
	 * This form defaults to not required; OTP_STRING uses the other constructor and passes true.
	 */
	OtpField(IsoField field)
	{
		this.fieldKey = field;
		this.enabled = false;
	}
	
	OtpField(IsoField field,boolean isRequired)
	{
		this.fieldKey = field;
		this.enabled = isRequired;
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
