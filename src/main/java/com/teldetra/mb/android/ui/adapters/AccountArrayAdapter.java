/*
 * Renders one row per account, showing its type, number and formatted balance. Items that are not
 * AuthenticationRequest instances get the inflated row with no text set. The type name is looked
 * up in the fifth properties set under "accountType." plus the enum name from getDeviceInfo. Each
 * text is passed through TextFormatter.formatText after it is set.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.Properties;

public class AccountArrayAdapter extends ArrayAdapter {
    private Context context;
    private int itemResource;
    private Object[] items;

    public AccountArrayAdapter(Context context, int itemResource, Object[] items) {
        super(context, itemResource, items);
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    /**
     * A fresh row is inflated on every call; convertView is not reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(itemResource, parent, false);

        TextView typeView = (TextView) listItemView.findViewById(R.id.account_item_type);
        TextView numberView = (TextView) listItemView.findViewById(R.id.account_item_number);
        TextView balanceView = (TextView) listItemView.findViewById(R.id.account_item_balance);

        if (!(items[position] instanceof AuthenticationRequest)) {
            return listItemView;
        }

        final AuthenticationRequest account = (AuthenticationRequest) items[position];
        Properties secondExtProperties = PropertiesCache.getFifthProperties(context);
        String accountType = secondExtProperties.getProperty("accountType." + account.getDeviceInfo().name());
        String typeText = context.getResources().getString(R.string.account_type_word) + " " + accountType;
        // The label is the account_type_word prefix, a space and the type, used only if it fits in
        // 15 characters. For example, a 7-character prefix plus "Savings" makes exactly 15 and is
        // shown whole. Anything longer falls back to the bare type text.
        if (typeText.length() <= 15) {
            typeView.setText(typeText);
        } else {
            typeView.setText(accountType);
        }

        numberView.setText(context.getResources().getString(R.string.num_sym) + " " + account.getChannel());

        balanceView.setText(NumberFormatter.formatAmount(context, account.getRequestTime()));

        // Formatting is applied last, to whatever each view ended up holding, so it covers both
        // branches of the type label.
        typeView.setText(TextFormatter.formatText(typeView.getText().toString()));
        balanceView.setText(TextFormatter.formatText(balanceView.getText().toString()));
        numberView.setText(TextFormatter.formatText(numberView.getText().toString()));

        return listItemView;
    }
}
