/*
 * Field descriptors for a facility owner response, pairing each name with an IsoField; ACC_NO,
 * BRANCH_CODE and FACILITY_TYPE_DESC map to the generic ACCOUNT_NO, BRANCH_NO and DESCRIPTION
 * fields.
 */
package com.teldetra.mobile.common;

public enum FacilityOwnerParam implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	FACILITY_OWN_FIRST_NAME(IsoField.FACILITY_OWNER_FIRST_NAME,false),
	FACILITY_OWN_LAST_NAME(IsoField.FACILITY_OWNER_LAST_NAME,false),
	ACC_NO(IsoField.ACCOUNT_NO,false),
	BRANCH_CODE(IsoField.BRANCH_NO,false),
	FACILITY_TYPE_DESC(IsoField.DESCRIPTION,false);

	/**
	 * True unless the constructor passes a value; only RESULT_CODE and RQUID keep it.
	 */
	private boolean optional = true;
	private IsoField key;

	FacilityOwnerParam(final IsoField key) {
		this.key = key;
	}

	FacilityOwnerParam(final IsoField key, final boolean optional) {
		this.key = key;
		this.optional = optional;
	}

	@Override
	public IsoField getField() {
		return key;
	}

	@Override
	public boolean isRequired() {
		return optional;
	}

}
