/*
 * Renders each item itself instead of using ArrayAdapter's row views. Both view methods inflate a
 * fresh layout, find a TextView by a fixed id, set String.valueOf of the array element at that
 * position and apply the IranYekan numeric font. The collapsed view uses the constructor's layout
 * and expects R.id.spinner_item in it. The drop-down rows use the layout stored by
 * setDropDownViewResource and expect R.id.dropdown_item, so that method must be called before the
 * list opens.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.IranYekanFont;

public class PersianSpinnerAdapter<T> extends ArrayAdapter<T> {
    private Context context;
    private int itemResource;
    /**
     * Assigned only in setDropDownViewResource; getDropDownView inflates it directly.
     */
    private int dropDownResource;
    private T[] items;

    public PersianSpinnerAdapter(Context context, int resource, T[] objects) {
        super(context, resource, objects);
        this.context = context;
        this.itemResource = resource;
        this.items = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so each call inflates a new row.
        View view = inflater.inflate(dropDownResource, parent, false);

        TextView item = (TextView) view.findViewById(R.id.dropdown_item);
        // The text is read straight from the constructor's array by position, not from the base
        // adapter's copy.
        item.setText(String.valueOf(items[position]));
        item.setTypeface(Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath()));
        return view;
    }

    @Override
    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(itemResource, parent, false);

        TextView item = (TextView) view.findViewById(R.id.spinner_item);
        item.setText(String.valueOf(items[position]));
        item.setTypeface(Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath()));
        return view;
    }

    /**
     * Keeps the layout for getDropDownView instead of passing it to the base class.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }
}
