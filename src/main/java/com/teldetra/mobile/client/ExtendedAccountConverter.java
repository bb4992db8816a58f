/*
 * Converts one account entry of a reply into a BooleanFlagRequest, reading each value at its
 * ExtendedAccountEntryField position with MessageParser.parseAt. StringTrimConverter trims the
 * text values, LongConverter turns the balance into requestTime, and the numeric type code is
 * mapped to a ClearingType. getInstance hands out one shared instance, which keeps no per-call
 * state.
 */
package com.teldetra.mobile.client;

import app.common.TextUtils;
import com.teldetra.mobile.common.ExtendedAccountEntryField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class ExtendedAccountConverter implements Converter<BooleanFlagRequest, String> {

    /**
     * Created on the first getInstance call.
     */
    private static ExtendedAccountConverter instance = null;

    /**
     * Only this exact text sets enabled; any other text, including blank, leaves the account
     * disabled.
     */
    private final String              enabledValue = "1";

    /**
     * private constructor
     */
    private ExtendedAccountConverter() {

        // Exist to defeat instantiation.
    }

    /**
     * @return Single instance
     */
    public static ExtendedAccountConverter getInstance() {

        if (instance == null) {
            instance = new ExtendedAccountConverter();
        }
        return instance;
    }

    /**
     * Missing or blank type text leaves accountType unset; the other fields are always set.
     */
    @Override
    public BooleanFlagRequest convert(final String source) {

        final BooleanFlagRequest info = new BooleanFlagRequest();

        // The account number goes into channel after trimming.
        info.setChannel(MessageParser.parseAt(ExtendedAccountEntryField.ACCOUNT_NO,
                StringTrimConverter.getInstance(), source));
        // The balance is stored in requestTime as a Long.
        info.setRequestTime(MessageParser.parseAt(ExtendedAccountEntryField.BALANCE, LongConverter.getInstance(),
                source));
        String typeText = (MessageParser.parseAt(ExtendedAccountEntryField.ACCOUNT_TYPE,
                StringTrimConverter.getInstance(), source));
        // Blank type text is skipped. Non-numeric text makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isNotBlank(typeText)) {
            // For example, type text 2 becomes the integer 2, which fromOrdinal uses to pick from
            // ClearingType.values(); what happens with a number outside that range depends on
            // fromOrdinal.
            Integer typeInt = Integer.valueOf(typeText);
            // The number is looked up among the ClearingType values.
            info.setDeviceInfo((DateTimeConverter.fromOrdinal(ClearingType.values(), typeInt)));
        }

        // The nickname is stored in deviceId after trimming.
        info.setDeviceId(MessageParser.parseAt(ExtendedAccountEntryField.ACCOUNT_NICKNAME,
                StringTrimConverter.getInstance(), source));
        // The field must yield non-null text, because equals is called on it.
        info.setEnabled(MessageParser.parseAt(ExtendedAccountEntryField.DEFAULT_EB_ACCOUNT,
                StringTrimConverter.getInstance(), source).equals(enabledValue));

        return info;
    }
}
