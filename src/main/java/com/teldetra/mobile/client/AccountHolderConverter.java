/*
 * Each call reads five fields from the same chunk through MessageParser.parseAt with the shared
 * trim converter. The account value goes into the request's channel, and the four name fields go
 * into a new PersonName attached to the request. The converter keeps no state beyond its lazily
 * created single instance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PersonField;
import com.teldetra.mobile.common.StringTrimConverter;

/**
 * Builds an AuthenticationRequest with account number and holder names from one message chunk. Every value
 * is trimmed.
 */
public class AccountHolderConverter implements Converter<AuthenticationRequest, String> {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static AccountHolderConverter instance;

    private AccountHolderConverter() {
    }

    public static AccountHolderConverter getInstance() {
        if (instance == null) instance = new AccountHolderConverter();
        return instance;
    }

    @Override
    public AuthenticationRequest convert(String chunk) {
        // A fresh request and PersonName are built for each chunk, so results from separate chunks
        // never share objects.
        AuthenticationRequest accountItem = new AuthenticationRequest();
        accountItem.setChannel(MessageParser.parseAt(PersonField.ACCOUNT_NO, StringTrimConverter.getInstance(), chunk));
        PersonName personalInfo = new PersonName();
        // PERSIAN_NAME and PERSIAN_FAMILY fill setFirstName and setLastName, while ENGLISH_NAME
        // and ENGLISH_FAMILY below fill the Fa setters.
        personalInfo.setFirstName(MessageParser.parseAt(PersonField.PERSIAN_NAME, StringTrimConverter.getInstance(), chunk));
        personalInfo.setLastName(MessageParser.parseAt(PersonField.PERSIAN_FAMILY, StringTrimConverter.getInstance(), chunk));

        personalInfo.setFirstNameFa(MessageParser.parseAt(PersonField.ENGLISH_NAME, StringTrimConverter.getInstance(), chunk));
        personalInfo.setLastNameFa(MessageParser.parseAt(PersonField.ENGLISH_FAMILY, StringTrimConverter.getInstance(), chunk));
        accountItem.setPersonalInfo(personalInfo);
        return accountItem;
    }

}
