/*
 * Maps the header entries and the insurance document entries to IsoField keys, with the balance
 * carried in AMOUNT.
 */
package com.teldetra.mobile.common;

public enum InsuranceDocField implements FieldDescriptor
{
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), 
	/**
	 * These three pass false, so only RESULT_CODE and RQUID keep the default true and report
	 * required.
	 */
	DOC_NO(IsoField.INSURANCE_DOC_NO, false), DATE_TIME(IsoField.DATE_TIME, false), 
	BALANCE(IsoField.AMOUNT, false);
	
	
	private IsoField fieldKey;
	private boolean enabled = true;
	
	
	InsuranceDocField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}
	
	InsuranceDocField(IsoField fieldKey, boolean enabled)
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
