/*
 * Describes top-up request fields as FieldDescriptor constants. Source account, amount, mobile
 * number and operator are required by the field default, while CHARGE_TYPE is optional.
 */
package com.teldetra.mobile.common;

public enum TopupField implements FieldDescriptor {
	SRC_ACCOUNT(IsoField.ACCOUNT_NO ), AMOUNT(IsoField.AMOUNT),MOBILE_NUMBER(IsoField.IOS_MOBILE_NO),TOPUP_OPERATOR(IsoField.TOPUP_OPERATOR),CHARGE_TYPE(IsoField.CHARGE_TYPE,false);;
    
	private boolean required=true;

	private IsoField field;
	private TopupField(IsoField field) {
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
	private TopupField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}

}
