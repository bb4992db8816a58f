/*
 * The two-argument constructor stores false whatever it is passed, so RESULT_CODE and RQUID are
 * optional. SAYAD_CHEQUE_INFO keeps the initializer's true and is required.
 */
package com.teldetra.mobile.common;

public enum SayadChequeField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE, false),
	RQUID(IsoField.RQUID, false),
	SAYAD_CHEQUE_INFO(IsoField.SAYAD_CHEQUE_INFO); 

	private IsoField column;
	private boolean required = true;

	private SayadChequeField(IsoField column) {
		this.column = column;
	}

	@Override
	public IsoField getField(){
		return column; 
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private SayadChequeField(IsoField column, boolean required) {
		this.column = column;
		this.required = false;
	}
}
