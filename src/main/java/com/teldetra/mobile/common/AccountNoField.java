/*
 * Enum that reports whether the account number field is required; its single constant passes true
 * to the two-argument constructor, so isRequired returns true.
 */
package com.teldetra.mobile.common;

public enum AccountNoField implements FieldDescriptor
{
	ACCOUNT_NO(IsoField.ACCOUNT_NO,true);
	private IsoField fieldKey;
	private boolean enabled;

	AccountNoField(IsoField fieldKey)
	{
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
		return this.enabled;
	}

	AccountNoField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled=enabled;
	}
}
