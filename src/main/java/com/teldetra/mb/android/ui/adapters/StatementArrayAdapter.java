/*
 * Renders statement rows as a date, a deposit or withdraw label, and a formatted amount. Items
 * that are not TransactionRecord get the inflated row unfilled, and each text goes through
 * TextFormatter.formatText once it is set.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.TransactionRecord;

public class StatementArrayAdapter extends ArrayAdapter {
    private Context context;
    private int itemResource;
    private Object[] items;

    public StatementArrayAdapter(Context context, int itemResource, Object[] items) {
        super(context, itemResource, items);
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(itemResource, parent, false);

        TextView dateView = (TextView) listItemView.findViewById(R.id.statement_item_date);
        TextView statusView = (TextView) listItemView.findViewById(R.id.statement_item_status);
        TextView amountView = (TextView) listItemView.findViewById(R.id.statement_item_amount);

        if (!(items[position] instanceof TransactionRecord)) {
            return listItemView;
        }

        TransactionRecord record = (TransactionRecord) items[position];
        // Keeps the first 10 characters of the date string; a shorter string makes substring
        // throw.
        dateView.setText(record.getDate().substring(0, 10));

        String statusText = "";
        // Credits show the deposit label in green, rgb 52, 128, 23; every other record shows
        // withdraw in red, rgb 205, 0, 0.
        if (record.isCredit()) {
            statusText = context.getString(R.string.deposit);
            statusView.setTextColor(Color.rgb(52, 128, 23));
        } else {
            statusText = context.getString(R.string.withdraw);
            statusView.setTextColor(Color.rgb(205, 0, 0));
        }

        statusView.setText(statusText);
        amountView.setText(NumberFormatter.formatAmountText(context, record.getAmount()));

        // Formatting runs after all values are set, so it works on the final text of each view.
        dateView.setText(TextFormatter.formatText(dateView.getText().toString()));
        statusView.setText(TextFormatter.formatText(statusView.getText().toString()));
        amountView.setText(TextFormatter.formatText(amountView.getText().toString()));

        return listItemView;
    }
}
