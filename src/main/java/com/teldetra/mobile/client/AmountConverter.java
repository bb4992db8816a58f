/*
 * Converts one text record into a SessionInfo by reading its AMOUNT field as a long and storing
 * that number as the session's sequence number; getInstance hands out one shared converter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.AmountField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;

public class AmountConverter implements Converter<SessionInfo, String> {

    private static AmountConverter instance = null;

    /**
     * private constructor
     */
    private AmountConverter() { // Exist to defeat instantiation.
    }

    /**
     * @return Single instance
     */
    public static AmountConverter getInstance() {

        // The first call creates the instance and later calls return the stored one.
        if (instance == null) {
            instance = new AmountConverter();
        }
        return instance;
    }

    public SessionInfo convert(final String source) {

        final SessionInfo session = new SessionInfo();
        session.setSequenceNo(MessageParser.parseAt(AmountField.AMOUNT,
                LongConverter.getInstance(), source));
        return session;
    }
}
