/*
 * Supplies a shared converter from a String to a ChequePaymentStatus. The instance is created on
 * the first getInstance call and returned again on later calls.
 */
package com.teldetra.mobile.common;

import com.teldetra.mobile.client.ChequePaymentStatus;

public class PaymentTypeConverter implements Converter<ChequePaymentStatus, String> {

	@Override
	public ChequePaymentStatus convert(String value) {

		return ChequePaymentStatus.NO_PAY;
	}

	private static PaymentTypeConverter instance;

	public static PaymentTypeConverter getInstance() {
		if (instance == null)
			instance = new PaymentTypeConverter();
		return instance;
	}

}
