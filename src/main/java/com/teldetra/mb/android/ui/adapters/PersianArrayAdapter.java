/*
 * An ArrayAdapter that keeps the default row rendering and then post-processes each row. When the
 * produced view is a TextView, its text is rewritten with TextFormatter.toPersianDigits and the
 * IRANYEKAN_REGULAR_FA_NUM font is applied. The collapsed view and the drop-down rows get the same
 * treatment.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.teldetra.mb.android.ui.components.IranYekanFont;
import com.teldetra.mb.android.ui.components.TextFormatter;

public class PersianArrayAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    private int itemResource;
    private T[] items;

    public PersianArrayAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.itemResource = resource;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base adapter has already set the item's text, so the digit conversion works on that
        // rendered string; a layout whose root is not a TextView is returned unchanged.
        View view = super.getDropDownView(position, convertView, parent);
        if (view instanceof TextView) {
            // The typeface is loaded from assets again on every call.
            Typeface twoTypeface = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
            TextView textView = (TextView) view;
            String text = TextFormatter.toPersianDigits(textView.getText().toString());
            textView.setText(text);
            textView.setTypeface(twoTypeface);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Same conversion as the drop-down rows, so the shown value matches its list entry.
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            Typeface twoTypeface = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
            TextView textView = (TextView) view;
            String text = TextFormatter.toPersianDigits(textView.getText().toString());
            textView.setText(text);
            textView.setTypeface(twoTypeface);
        }
        return view;
    }
}
