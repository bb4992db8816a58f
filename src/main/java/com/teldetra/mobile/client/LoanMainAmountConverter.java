/*
 * Turns a raw message string into a new AmountHolder by reading the AMOUNT field through
 * MessageParser with the shared LongConverter. A single lazily created instance serves every call.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AmountFields;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

/**
 * Singleton that reads only the AMOUNT field into an AmountHolder and ignores every other field in
 * the string.
 */
public class LoanMainAmountConverter implements Converter<AmountHolder, String> {

	/**
	 * Created on the first getInstance call and never cleared. The check is unsynchronized, but
	 * the converter keeps no per-call state, so any instance converts the same way.
	 */
	private static LoanMainAmountConverter instance;

	private LoanMainAmountConverter() {

	}

	public static LoanMainAmountConverter getInstance() {
		if (instance == null) {
			instance = new LoanMainAmountConverter();
		}
		return instance;
	}

	@Override
	public AmountHolder convert(String value) {
		AmountHolder holder = new AmountHolder();
		// The amount is parsed as a long.
		holder.setSequenceNo(MessageParser.parseAt(AmountFields.AMOUNT, LongConverter.getInstance(), value));
		return holder;
	}

}
