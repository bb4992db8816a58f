/*
 * Turns one payment-reason entry string into a LabelCode, taking the label from
 * PAYMENT_DESCRIPTION and the code from PAYMENT_CODE, both trimmed.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PaymentReasonField;
import com.teldetra.mobile.common.StringTrimConverter;

public class PaymentCodeConverter implements Converter<LabelCode, String> {

    private static PaymentCodeConverter instance;

    private PaymentCodeConverter() {

    }

    /**
     * Creates the shared instance on the first call and returns it on every later call.
     */
    public static PaymentCodeConverter getInstance() {
        if (instance == null) {
            instance = new PaymentCodeConverter();
        }
        return instance;
    }

    /**
     * Builds a new LabelCode on each call, so separate results never share an object.
     */
    @Override
    public LabelCode convert(String s) {
        LabelCode result = new LabelCode();
        result.setLabel(MessageParser.parseAt(PaymentReasonField.PAYMENT_DESCRIPTION, StringTrimConverter.getInstance(), s));
        result.setCode(MessageParser.parseAt(PaymentReasonField.PAYMENT_CODE, StringTrimConverter.getInstance(), s));
        return result;
    }
}
