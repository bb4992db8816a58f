/*
 * Lazily created singleton that reads a LoginAccountField-laid-out string into a new
 * AuthenticationRequest on each call. The account number fills the channel, the balance the
 * request time and the account type the device info. Each value is pulled straight from the string
 * by MessageParser.parseAt with a trim or long converter.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.LoginAccountField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.DateTimeConverter;
import com.teldetra.mobile.common.LongConverter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Same mapping as AccountInfoConverter but keyed by LoginAccountField, and it sets no device id.
 */
public class BasicAccountConverter implements Converter<AuthenticationRequest, String> {

    private static BasicAccountConverter instance;

    private BasicAccountConverter() {

    }

    public static BasicAccountConverter getInstance() {
        // The first call creates the instance and later calls return it; the private constructor
        // leaves this as the only way to obtain one.
        if (instance == null) {
            instance = new BasicAccountConverter();
        }
        return instance;
    }

    @Override
    public AuthenticationRequest convert(String string) {
        AuthenticationRequest authenticationRequest = new AuthenticationRequest();
        authenticationRequest.setChannel(MessageParser.parseAt(LoginAccountField.ACCOUNT_NO, StringTrimConverter.getInstance(), string));
        authenticationRequest.setRequestTime(MessageParser.parseAt(LoginAccountField.BALANCE, LongConverter.getInstance(), string));
        Integer type = Integer.valueOf(MessageParser.parseAt(LoginAccountField.ACCOUNT_TYPE, StringTrimConverter.getInstance(), string));
        // The parsed account type picks a ClearingType through DateTimeConverter.fromOrdinal, the
        // same step AccountInfoConverter uses.
        authenticationRequest.setDeviceInfo(DateTimeConverter.fromOrdinal(ClearingType.values(), type.intValue()));
        return authenticationRequest;
    }

}
