/*
 * Maps the source account, amount and insurance payment number to IsoField keys.
 */
package com.teldetra.mobile.common;

public enum InsurancePaymentField implements FieldDescriptor
{
	SRC_ACCOUNT(IsoField.ACCOUNT_NO), AMOUNT(IsoField.AMOUNT),PAYMENT_NO(IsoField.INSURANCE_PAYMENT_NO);

	private IsoField fieldKey;
	private boolean enabled;	
	

	/**
	 * Every constant uses this form, so all three report required.
	 */
	InsurancePaymentField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
		this.enabled=true;
	}
	
	InsurancePaymentField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled = enabled;
	}
		
	@Override
	public IsoField getField()
	{
		return this.fieldKey;
	}

	@Override
	public boolean isRequired()
	{
		return this.enabled;
	}
}
