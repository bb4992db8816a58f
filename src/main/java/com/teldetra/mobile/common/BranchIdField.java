/*
 * Enum that reports whether the branch number field is required; its single constant maps to
 * IsoField.BRANCH_NO and passes true, so isRequired returns true.
 */
package com.teldetra.mobile.common;

public enum BranchIdField implements FieldDescriptor
{
	BRANCH_ID(IsoField.BRANCH_NO,true);
	private IsoField fieldKey;
	private boolean enabled;

	BranchIdField(IsoField fieldKey)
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

	BranchIdField(IsoField fieldKey,boolean enabled)
	{
		this.fieldKey = fieldKey;
		this.enabled=enabled;
	}
}
