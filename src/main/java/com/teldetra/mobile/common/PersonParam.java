/*
 * Field descriptors for a person's name, identity code and customer type, each tied to an
 * IsoField.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum PersonParam implements FieldDescriptor {

	NAME(IsoField.PERSON_PERSIAN_NAME2,false),
	ID_CODE(IsoField.NATIONAL_CODE,false),
	ID_TYPE(IsoField.CUSTOMER_TYPE, false);
    
    /**
     * The true default is replaced for all three constants, since each passes false.
     */
    private boolean optional = true;
	private IsoField key;

	PersonParam(final IsoField key) {
		this.key = key;
	}

	PersonParam(final IsoField key, final boolean optional) {
		this.optional = optional;
		this.key = key;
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
