/*
 * Describes a recurring loan payment request as FieldDescriptor constants. The request runs
 * through service id, frequency, start date, instalment count, source account, amount and facility
 * payment number, then the facility owner and type. The required flag is stored in enabled and
 * returned by isRequired.
 */
package com.teldetra.mobile.common;

public enum RecurringLoanPaymentField implements FieldDescriptor
{

	REC_SERVICE_ID(IsoField.REC_SERVICE_ID,true), FREQUENCY(IsoField.FREQUENCY,true), 
	/**
	 * The start date travels in IsoField.DATE_TIME and the instalment count in
	 * IsoField.INSTALLMENT_COUNT.
	 */
	PAYMENT_START_DATE(IsoField.DATE_TIME,true), TOTAL_INSTALLMENT(IsoField.INSTALLMENT_COUNT,true),

	SRC_ACCOUNT(IsoField.ACCOUNT_NO,true), AMOUNT(IsoField.AMOUNT,true),PAYMENT_NO(IsoField.FACILITY_PAYMENT_NO,true),
	/**
	 * The facility owner and type fields are optional; every other constant is explicitly
	 * required.
	 */
	FACILITY_OWNER_FIRST_NAME(IsoField.FACILITY_OWNER_FIRST_NAME, false), FACILITY_OWNER_LAST_NAME(IsoField.FACILITY_OWNER_LAST_NAME, false),	
	FACILITY_TYPE_DESC(IsoField.FACILITY_TYPE_DESC, false);

	private IsoField fieldKey;
	private boolean enabled;	
	

	/**
	 * Unlike the two-argument form, this leaves the field optional; no constant here uses it.
	 */
	RecurringLoanPaymentField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
		this.enabled=false;
	}
	
	RecurringLoanPaymentField(IsoField fieldKey,boolean enabled)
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
