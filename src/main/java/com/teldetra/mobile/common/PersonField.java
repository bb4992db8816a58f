/*
 * Describes person detail fields as FieldDescriptor constants mapped to IsoFields, such as English
 * and Persian names and an account number.
 */
package com.teldetra.mobile.common;

public enum PersonField implements FieldDescriptor{
	RESULT_CODE(IsoField.RESULT_CODE), RQUID(IsoField.RQUID), ACCOUNT_NO(IsoField.ACCOUNT_NO,false),ENGLISH_NAME(IsoField.PERSON_ENGLISH_NAME,false),ENGLISH_FAMILY(IsoField.PERSON_ENGLISH_FAMILY,false),PERSIAN_NAME(IsoField.PERSON_PERSIAN_NAME,false),PERSIAN_FAMILY(IsoField.PERSON_PERSIAN_FAMILY2,false);
	private IsoField field;
	/**
	 * Has no initializer, so the one-argument constructor leaves it false. Every constant,
	 * RESULT_CODE and RQUID included, therefore reports itself not required.
	 */
	private boolean required;

	private PersonField(IsoField field) {
		this.field=field;
	}

	@Override
	public IsoField getField() {
		return field;
	}

	@Override
	public boolean isRequired() {
		return required;
	}

	private PersonField(IsoField field,boolean required) {
		this.required=required;
		this.field=field;
	}


}
