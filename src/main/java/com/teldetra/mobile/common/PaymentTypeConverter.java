package com.teldetra.mobile.common;

import com.teldetra.mobile.client.PaymentStatus2;

public class PaymentTypeConverter implements Converter<PaymentStatus2, String> {

	@Override
	public PaymentStatus2 convert(String value) {

		return PaymentStatus2.NO_PAY;
	}

	private static PaymentTypeConverter instance;

	/**
	 * Lazily creates the shared instance on first call and returns it afterwards.
	 */
	public static PaymentTypeConverter getInstance() {
		if (instance == null)
			instance = new PaymentTypeConverter();
		return instance;
	}

}
