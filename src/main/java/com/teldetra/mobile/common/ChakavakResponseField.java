/*
 * Describes a response holding a result code, a request id and a cheque list, each bound to its
 * IsoField. All three constants come from the one-argument constructor and are therefore required.
 */
package com.teldetra.mobile.common;

public enum ChakavakResponseField implements FieldDescriptor {
	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	CHAKAVAK_CHEQUES(IsoField.CHAKAVAK_CHEQUES);

	private IsoField column;
	private boolean required = true;

	private ChakavakResponseField(IsoField column) {
		this.column = column;
		this.required = true;
	}

	@Override
	public IsoField getField(){
		return column; 
	}

	@Override
	public boolean isRequired(){
		return required;
	}

	private ChakavakResponseField(IsoField column, boolean required) {
		this.column = column;
		this.required = required;
	}
}
