/*
 * Maps each account document message field to its IsoField and to the flag that isRequired
 * returns.
 */
package com.teldetra.mobile.common;

/**
 * Message fields with their field types.
 */
public enum AccountDocumentParam implements FieldDescriptor {

	RESULT_CODE(IsoField.RESULT_CODE),
	RQUID(IsoField.RQUID),
	ACCOUNT_No(IsoField.ACCOUNT_NO),
	DOC_NO(IsoField.DOC_NO);

	private IsoField key;
	private boolean optional;

	/**
	 * Every constant is built with this constructor, so isRequired returns false for all four.
	 */
	AccountDocumentParam(final IsoField key) {
		this.key = key;
		this.optional = false;
	}

	AccountDocumentParam(final IsoField key, final boolean optional) {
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
