/*
 * Fills spinner rows with the String.valueOf text of each array element and applies a font loaded
 * from assets, both in the closed spinner view and in the drop-down list. getView uses the layout
 * passed to the constructor, while getDropDownView uses the layout id saved by
 * setDropDownViewResource, so that method must be called before the drop-down opens. Neither
 * method reuses convertView; each call inflates a new view.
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

public class FontArrayAdapter<T> extends ArrayAdapter<T> {

    private Context context;
    private int layoutResId;
    /**
     * The same array passed to the superclass; both view methods read it directly by position.
     */
    T[] items;
    private int dropDownLayoutResId;

    public FontArrayAdapter(@NonNull Context context, int spinnerResViewId, T[] objects) {
        super(context, spinnerResViewId, objects);
        this.context = context;
        this.layoutResId = spinnerResViewId;
        this.items = objects;
    }

    /**
     * Looks for drop_down_text_view_id inside the drop-down layout; a null element is shown as the
     * text null.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(this.dropDownLayoutResId, parent, false);
        TextView textView = view.findViewById(R.id.drop_down_text_view_id);
        textView.setText(String.valueOf(this.items[position]));
        // The Typeface is created from the asset path again on every call, for every row.
        Typeface face = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        textView.setTypeface(face);
        return view;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(this.layoutResId, parent, false);
        // The closed spinner layout must contain text_view_id, a different id from the drop-down
        // layout.
        TextView textView = view.findViewById(R.id.text_view_id);
        textView.setText(String.valueOf(this.items[position]));
        Typeface face = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        textView.setTypeface(face);
        return view;
    }

    /**
     * Does not call super, so only this adapter's getDropDownView uses the saved layout id.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        this.dropDownLayoutResId = resource;
    }
}
