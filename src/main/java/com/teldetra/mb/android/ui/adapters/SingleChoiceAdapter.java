/*
 * Draws a radio-button list of BooleanFlagRequest channels from which one channel is chosen, and
 * reports the choice to a SelectionListener. At first the row whose item is enabled is checked.
 * Once the user taps a row, its position is stored and the whole list is redrawn so only that row
 * stays checked. The listener gets the channel recorded from the enabled item as the old value and
 * the tapped row's channel as the new one.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.BooleanFlagRequest;

public class SingleChoiceAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResource;
    private Object[] items;
    /**
     * -1 means no tap yet, so checked states come from each item's enabled flag.
     */
    private int selectedPosition = -1;
    private SelectionListener listener;
    /**
     * Stays "-1" until an enabled item is drawn; getView then sets it to that item's channel.
     */
    private String selectedValue = "-1";

    public SingleChoiceAdapter(Context context, int layoutResource, Object[] items, SelectionListener listener) {
        super(context, layoutResource, items);

        this.context = context;
        this.layoutResource = layoutResource;
        this.items = items;
        this.listener = listener;

    }

    public interface SelectionListener {
        void onSelected(String oldValue, String newValue);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(layoutResource, parent, false);

        RadioButton radioChoice = rowView.findViewById(R.id.radioChoice);
        TextView textView = (CustNumberTextView) rowView.findViewById(R.id.textView);

        // Rows for items of any other type are returned with no text and no listeners.
        if (items[position] instanceof BooleanFlagRequest) {
            final BooleanFlagRequest item = ((BooleanFlagRequest) items[position]);
            textView.setText(TextFormatter.formatText(item.getChannel()));
            if (item.isEnabled()) {
                selectedValue = item.getChannel();
                radioChoice.setChecked(true);
            }
            // After a tap this overrides the enabled flag, e.g. tapping row 2 unchecks the enabled
            // row 0 on the redraw.
            if (selectedPosition > -1) {
                radioChoice.setChecked(position == selectedPosition);
            }
            radioChoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
            // Attached after the checks above, so neither the initial check nor the redraw of the
            // chosen row is reported: onSelected fires once, for the tap.
            radioChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (items != null && position < items.length) {
                            if (listener != null) {
                                listener.onSelected(selectedValue, item.getChannel());
                                return;
                            }
                        }
                    }
                }
            });

            return rowView;
        }
        return rowView;
    }
}
