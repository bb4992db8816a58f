package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;

import app.common.TextUtils;

/**
 * Reads a comma-separated line into a Branch. Fields 0 and 1 are skipped.
 */
public class ChequeInfoConverter implements Converter<Branch, String> {

	public static final int FIRST_FIELD_INDEX = 2;
	public static final int SECOND_FIELD_INDEX = 3;
	public static final int THIRD_FIELD_INDEX = 4;
	public static final int FOURTH_FIELD_INDEX = 5;

	private static ChequeInfoConverter instance;

	private ChequeInfoConverter() {
		super();
	}

	public static ChequeInfoConverter getInstance() {
		if (instance == null) {
			instance = new ChequeInfoConverter();
		}
		return instance;
	}

	@Override
	public Branch convert(String textLine) {
		// The line must split into at least six fields, or the array access throws
		// ArrayIndexOutOfBoundsException.
		String[] fields = TextUtils.split(textLine, ",");
		Branch chequeInfo = new Branch();
		chequeInfo.setCode(fields[FIRST_FIELD_INDEX]);
		chequeInfo.setName(fields[SECOND_FIELD_INDEX]);
		chequeInfo.setPhone(fields[THIRD_FIELD_INDEX]);
		// the last field runs to the end of the line and may contain commas
		int addressStart = 0;
		for (int i = 0; i < FOURTH_FIELD_INDEX; i++) {
			addressStart = textLine.indexOf(',', addressStart) + 1;
		}
		chequeInfo.setAddress(	textLine.substring( addressStart 	) );
		// The address starts just after the comma that ends the field before it.
		return chequeInfo;
	}
}
