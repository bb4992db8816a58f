/*
 * Describes one recurring service entry as FieldDescriptor constants. They run from type, id and
 * frequency through dates, instalment counts and accounts to the facility details. The required
 * flag is kept in enabled and returned by isRequired.
 */
package com.teldetra.mobile.common;

public enum RecurringServiceEntryField implements FieldDescriptor
{

	

	/**
	 * Several constants share one IsoField: both dates use DATE_TIME, both instalment counts use
	 * INSTALLMENT_COUNT, and source and destination accounts use ACCOUNT_NO.
	 */
	REC_SERVICE_TYPE(IsoField.RECURRING_TYPE), REC_SERVICE_ID(IsoField.REC_SERVICE_ID), FREQUENCY(IsoField.FREQUENCY), PAYMENT_START_DATE(IsoField.DATE_TIME,false), NEXT_PAYMENT_DATE(IsoField.DATE_TIME,false), TOTAL_INSTALMENT(
			IsoField.INSTALLMENT_COUNT,false),

	/**
	 * Only type, service id, frequency, source account and amount are required; the rest pass
	 * false.
	 */
	PAYED_INSTALMENT_COUNT(IsoField.INSTALLMENT_COUNT,false), SRC_ACCOUNT(IsoField.ACCOUNT_NO), AMOUNT(IsoField.AMOUNT), DEST_IBAN(IsoField.IBAN,false), DEST_ACCOUNT(
			IsoField.ACCOUNT_NO,false), PAYMENT_NO(IsoField.ACH_PAYMENT_ID,false), FACILITY_PAYMENT_NO(IsoField.FACILITY_PAYMENT_NO,false), FACILITY_OWNER_FIRST_NAME(
			IsoField.FACILITY_OWNER_FIRST_NAME, false), FACILITY_OWNER_LAST_NAME(IsoField.FACILITY_OWNER_LAST_NAME, false),
	FACILITY_TYPE_DESC(IsoField.FACILITY_TYPE_DESC, false);

	/**
	 * Several constants share one IsoField, so a map keyed by it, like the one MessageParser.toMap
	 * builds, keeps the later constant. DEST_ACCOUNT wins over SRC_ACCOUNT, NEXT_PAYMENT_DATE over
	 * PAYMENT_START_DATE, and PAYED_INSTALMENT_COUNT over TOTAL_INSTALMENT.
	 */
	private IsoField fieldKey;
	/**
	 * The one-argument constructor does not touch this field, so constants built with it rely on
	 * this initializer for true.
	 */
	private boolean enabled = true;

	RecurringServiceEntryField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
	}

	RecurringServiceEntryField(IsoField fieldKey, boolean enabled)
	{
		this.enabled =enabled;
		this.fieldKey = fieldKey;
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
