/*
 * Maps the parts of a financial request result to IsoField keys; RESULT_CODE and
 * FINANCIAL_REQUEST_RESULT_CODE both map to IsoField.RESULT_CODE.
 */
package com.teldetra.mobile.common;

public enum FinancialRequestField implements FieldDescriptor
{

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ORIGINAL_SERVICE(IsoField.COMMAND),
	REQUEST_ID(IsoField.RQNO),
	AMOUNT(IsoField.AMOUNT),
	FINANCIAL_REQUEST_RESULT_CODE(IsoField.RESULT_CODE);

	
	private IsoField fieldKey;
	/**
	 * Every constant uses the one-argument constructor and keeps this default, so all six report
	 * required.
	 */
	private boolean enabled = true;
		
	FinancialRequestField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}
	
	
	FinancialRequestField(IsoField fieldKey,boolean enabled)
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
