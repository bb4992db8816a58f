/*
 * Shows an Object array as rows made of an icon, a key text and a value text, reading each entry
 * as a Record. A Record's key and value fill the two texts, start is the icon drawable, and end is
 * a color resource that tints the icon and, when colorize is set, both texts. Each getView call
 * inflates a fresh row.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;

import config.Record;
import app.common.TextUtils;

public class IconTextArrayAdapter extends ArrayAdapter {
    private Context context;
    private Object[] items;
    private int layoutResource;
    private boolean colorize;

    public IconTextArrayAdapter(Context context, int layoutResource, Object[] objects, boolean colorize) {
        super(context, layoutResource, objects);

        this.context = context;
        this.layoutResource = layoutResource;
        items = objects;
        this.colorize = colorize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutResource, parent, false);

        final CustTextView keyView = (CustTextView) view.findViewById(R.id.key);
        final CustTextView valueView = (CustTextView) view.findViewById(R.id.value);
        final ImageView iconView = (ImageView) view.findViewById(R.id.icon);

        Object item = items[position];
        // Entries that are not Records are shown as the bare inflated layout.
        if (!(item instanceof Record))
            return view;

        Record pair = (Record) item;
        keyView.setText(pair.getKey());
        valueView.setText(pair.getValue());

        if (colorize) {
            keyView.setTextColor(context.getResources().getColor(pair.getEnd()));
            valueView.setTextColor(context.getResources().getColor(pair.getEnd()));
        }
        // A hidden value never needs to be made visible again here, because each call inflates a
        // new view.
        if (TextUtils.isBlank(valueView.getText().toString()))
            valueView.setVisibility(View.GONE);
        iconView.setImageResource(pair.getStart());
        // An end value of 0 leaves the icon untinted.
        if (pair.getEnd() != 0)
            iconView.setColorFilter(context.getResources().getColor(pair.getEnd()), PorterDuff.Mode.SRC_ATOP);

        return view;
    }
}
