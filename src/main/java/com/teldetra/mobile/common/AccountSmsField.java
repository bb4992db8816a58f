/*
 * Maps four response items to their IsoField keys: result code, request id, account number and the
 * SMS notification view.
 */
package com.teldetra.mobile.common;

public enum AccountSmsField implements FieldDescriptor
{
	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID),ACCOUNT_No(IsoField.ACCOUNT_NO), VIEW_INFORMATION_SMS_NOTIFICATION(IsoField.VIEW_INFORMATION_SMS_NOTIFICATION);
	
	private IsoField fieldKey;
	private boolean enabled;
	
	/**
	 * Every constant uses this one-argument form, so isRequired returns false for all four.
	 */
	AccountSmsField(IsoField fieldKey)
	{
		this.fieldKey =fieldKey;
		this.enabled=false;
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
	
	AccountSmsField (IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled = enabled;
	}

}
