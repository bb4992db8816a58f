/*
 * Describes the mobile number field as a FieldDescriptor.
 */
package com.teldetra.mobile.common;

public enum MobileField implements FieldDescriptor {
	MOBILE_NO(IsoField.MOBILE_NO );
	
	
	private MobileField(IsoField field) {
		this.field=field;
		
	}
	public IsoField getField() {
		return field;
	}
	/**
	 * Starts false and the one-argument constructor keeps it, so MOBILE_NO reports itself
	 * optional.
	 */
	private boolean required=false;
	private IsoField field;

	public boolean isRequired() {
		return required;
	}

	private MobileField(IsoField field,boolean required) {
		this.field=field;
		this.required=required;
	}


}
