/*
 * Converts one raw card record into an AccountDetails: the card number becomes the account number,
 * the ACCOUNT_NO field becomes the name, and the ACTIVE flag sets the default-account marker. All
 * fields are read through parseAt with trimming, from one lazily created shared instance.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.StringTrimConverter;

public class CardInfoConverter implements
        Converter<AccountDetails, String> {
    private static CardInfoConverter instance;

    private CardInfoConverter() {
        // Enforce singularity
    }

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * @return the instance
     */
    public static CardInfoConverter getInstance() {
        if (instance == null) {
            instance = new CardInfoConverter();
        }

        return instance;
    }

    @Override
    public AccountDetails convert(final String value) {
        final AccountDetails account = new AccountDetails();

        account.setAccountNo(MessageParser.parseAt(CardField.CARD_NO, StringTrimConverter.getInstance(),
                value));
        account.setName(MessageParser.parseAt(CardField.ACCOUNT_NO, StringTrimConverter.getInstance(),
                value));
        // Only a trimmed value of exactly "1" gives true. For example, "0", "" or "true" all give
        // false.
        account.setDefaultAccount(Boolean.valueOf(MessageParser.parseAt(CardField.ACTIVE, StringTrimConverter.getInstance(),
                value).equals("1")));
        
        return account;
    }

}
