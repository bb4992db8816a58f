/*
 * Maps the result code, request id and branch entries of a response to their IsoField keys.
 */
package com.teldetra.mobile.common;

public enum BranchField implements FieldDescriptor
{
	RESULT_CODE(IsoField.RESULT_CODE),RQUID(IsoField.RQUID),BRANCH(IsoField.BRANCH);
	private IsoField fieldKey;
	private boolean enabled;

	/**
	 * Every constant goes through this form, so all three report required.
	 */
	BranchField(IsoField fieldKey)
	{
		this.fieldKey = fieldKey;
		this.enabled=true;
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

	private BranchField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled=enabled;
	}
}
