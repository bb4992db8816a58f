/*
 * Turns a raw message string into a new AccountNoSearchRequest that carries the AMOUNT value,
 * which MessageParser reads with the shared LongConverter. getInstance hands out a single lazily
 * created instance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AmountFields;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

/**
 * Singleton that reads only the AMOUNT field into an AccountNoSearchRequest and ignores every other field in
 * the string.
 */
public class LoanRemainAmountConverter implements Converter<AccountNoSearchRequest, String> {

	/**
	 * Set on the first getInstance call and never cleared. The check is unsynchronized, but the
	 * converter keeps no per-call state, so a second instance would convert alike.
	 */
	private static LoanRemainAmountConverter instance;

	private LoanRemainAmountConverter() {

	}

	public static LoanRemainAmountConverter getInstance() {
		if (instance == null) {
			instance = new LoanRemainAmountConverter();
		}
		return instance;
	}

	@Override
	public AccountNoSearchRequest convert(String value) {
		AccountNoSearchRequest holder = new AccountNoSearchRequest();
		// The amount is parsed as a long.
		holder.setSequenceNo(MessageParser.parseAt(AmountFields.AMOUNT, LongConverter.getInstance(), value));
		return holder;
	}

}
