/*
 * Serializes a list of AccountSummary objects into one string. Each entry becomes a
 * CardExtendedAccountField record, and the records are appended in list order.
 */
package com.teldetra.mobile.client;

import com.teldetra.mobile.common.CardExtendedAccountField;
import com.teldetra.mobile.common.Converter;
import com.teldetra.mobile.common.MessageBuilder;
import java.util.List;

public class AccountsStringConverter implements Converter<String,Object> {
    /**
     * Created lazily on the first getInstance call, with no locking. The converter has no instance
     * fields.
     */
    private static AccountsStringConverter instance;

    private AccountsStringConverter() {
    }

    public static AccountsStringConverter getInstance() {
        if (instance == null) {
            instance = new AccountsStringConverter();
        }

        return instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String convert(Object raw) {
        // Unchecked cast: any argument that is not a List throws ClassCastException here.
        return convertAccounts((List<AccountSummary>) raw);
    }

    @SuppressWarnings("unchecked")
    public String convertAccounts(List<AccountSummary> raw) {
        // Records are joined with no separator, so the field layout alone must mark where each one
        // ends.
        StringBuffer buffer = new StringBuffer();

        // An empty list gives an empty string, and a null list throws NullPointerException.
        for (int i = 0; i < raw.size(); i++) {
            AccountSummary ac = raw.get(i);
            MessageBuilder<CardExtendedAccountField> builder = new MessageBuilder<CardExtendedAccountField>(CardExtendedAccountField.class);
            builder.put(CardExtendedAccountField.ACCOUNT_NO, ac.getChannel());
            // When deviceInfo is null, the account type is put as null.
            builder.put(CardExtendedAccountField.ACCOUNT_TYPE, ac.getDeviceInfo() != null ? ac.getDeviceInfo().getCode() : null);
            // Both flags are encoded as "1" for true and "0" for false.
            builder.put(CardExtendedAccountField.DEFAULT_EB_ACCOUNT, ac.isEnabled() ? "1" : "0");
            builder.put(CardExtendedAccountField.ACTIVE, ac.getActive() ? "1" : "0");
            buffer.append(builder.build());
        }

        return buffer.toString();
    }
}
