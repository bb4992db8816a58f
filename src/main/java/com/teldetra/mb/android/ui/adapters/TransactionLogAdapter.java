/*
 * Lists stored TransactionLog entries with their send time, service name, and a sent, sending or
 * not-sent result. The service name comes from the raw messages properties, loaded once per
 * adapter by loadProperties and keyed by the ServiceType that matches the log's service code. All
 * three texts are passed through TextFormatter.formatText at the end.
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
import com.teldetra.mb.android.dao.model.TransactionLog;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.PersianDateFormatter;
import com.teldetra.mb.android.util.RawPropertiesLoader;

import java.util.Properties;

import app.common.ServiceType;
import app.common.ServiceError;

public class TransactionLogAdapter extends ArrayAdapter {

    private Context context;
    private int itemResource;
    private Object[] items;
    private Properties properties;

    public TransactionLogAdapter(Context context, int itemResource, Object[] items) {
        super(context, itemResource, items);
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    /**
     * Loads R.raw.messages on first use and returns the cached Properties on later calls.
     */
    private Properties loadProperties() {
        if (properties == null)
            properties = RawPropertiesLoader.loadProperties(context.getResources(), R.raw.messages);
        return properties;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(itemResource, parent, false);

        TextView timeView = (TextView) listItemView.findViewById(R.id.transaction_log_item_time);
        TextView serviceView = (TextView) listItemView.findViewById(R.id.transaction_log_item_service);
        TextView resultView = (TextView) listItemView.findViewById(R.id.transaction_log_item_result);

        TransactionLog transactionLog = (TransactionLog) items[position];

        if (!(items[position] instanceof TransactionLog)) {
            return listItemView;
        }

        // Without a send time, the time view keeps the text it was inflated with.
        if (transactionLog.getSentLogTime() != null) {
            String time = PersianDateFormatter.formatDate(transactionLog.getSentLogTime());
            timeView.setText(time);
        }

        // A null result shows sending_result and leaves the view's colour unchanged.
        if (transactionLog.getResult() == null) {
            resultView.setText(R.string.sending_result);
        } else {
            boolean success;
            // A result longer than 5 characters is not compared directly. Success then requires
            // the response message, its status and its code to be non-null, and the code to equal
            // ServiceError.SUCCESS. A result of 5 characters or fewer is compared with that code
            // as it is.
            if (transactionLog.getResult().length() > 5) {
                success = transactionLog.getResponseMessage() != null
                        && transactionLog.getResponseMessage().getStatus() != null
                        && transactionLog.getResponseMessage().getStatus().getCode() != null
                        && transactionLog.getResponseMessage().getStatus().getCode().equals(ServiceError.SUCCESS.getCode());
            } else {
                success = transactionLog.getResult().equals(ServiceError.SUCCESS.getCode());
            }

            if (success) {
                resultView.setText(R.string.sent_result);
                resultView.setTextColor(Color.rgb(52, 128, 23));
            } else {
                resultView.setText(R.string.not_sent_result);
                resultView.setTextColor(Color.rgb(205, 0, 0));
            }
        }

        String key = ServiceType.fromCode(transactionLog.getServiceCode()).toString();
        // A service with no entry in the properties is shown as a single space.
        serviceView.setText(loadProperties().getProperty(key) == null ? " " : loadProperties().getProperty(key));

        timeView.setText(TextFormatter.formatText(timeView.getText().toString()));
        serviceView.setText(TextFormatter.formatText(serviceView.getText().toString()));
        resultView.setText(TextFormatter.formatText(resultView.getText().toString()));

        return listItemView;
    }
}
