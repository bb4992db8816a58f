/*
 * Converts one raw record string into an AccountDetails by reading fields through
 * MessageParser.parseAt with the trimming converter. Callers share one instance that is created
 * lazily.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageParser;
import com.teldetra.mobile.common.PersonField;
import com.teldetra.mobile.common.StringTrimConverter;

public class AccountNoConverter implements
        Converter<AccountDetails, String> {
    private static AccountNoConverter instance;

    private AccountNoConverter() {
        // Enforce singularity
    }

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * @return the instance
     */
    public static AccountNoConverter getInstance() {
        // The instance is created on the first call and returned again on every later call.
        if (instance == null) {
            instance = new AccountNoConverter();
        }

        return instance;
    }

    @Override
    public AccountDetails convert(final String value) {
        final AccountDetails account = new AccountDetails();

        // The name and the account number are both filled from the same ACCOUNT_NO field, so the
        // two properties end up holding identical trimmed text.
        account.setName(MessageParser.parseAt(PersonField.ACCOUNT_NO, StringTrimConverter.getInstance(),
                                                         value));
        account.setAccountNo(MessageParser.parseAt(PersonField.ACCOUNT_NO, StringTrimConverter.getInstance(),
                                                         value));
        return account;
    }
}
