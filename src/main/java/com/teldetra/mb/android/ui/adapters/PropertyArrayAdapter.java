/*
 * Adapter over DateRangePeriod values whose display text is looked up in a properties set by each
 * constant's name. The text is drawn in the typeface at IranYekanFont.IRANYEKAN_REGULAR_FA_NUM's
 * asset path. The closed view and the drop-down rows are inflated fresh on each call: the closed
 * view from the constructor's layout, the rows from the resource given to setDropDownViewResource.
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
import com.teldetra.mb.android.dao.model.DateRangePeriod;
import com.teldetra.mb.android.ui.components.IranYekanFont;
import com.teldetra.mb.android.ui.util.PropertiesCache;

import java.util.Properties;

public class PropertyArrayAdapter extends ArrayAdapter {
    private Context context;
    private DateRangePeriod[] items;
    private int layoutResource;
    private int dropDownResource;

    public PropertyArrayAdapter(Context context, int layoutResource, DateRangePeriod[] objects) {
        super(context, layoutResource, objects);

        this.context = context;
        this.layoutResource = layoutResource;
        items = objects;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        // The resource is only stored for getDropDownView, not passed to the superclass, so it has
        // to be set before the drop-down opens.
        this.dropDownResource = resource;
    }

    private void bindItemText(TextView textView, int position) {
        Properties p = PropertiesCache.getThirdProperties(context);
        // A constant with no matching property yields null, which the TextView shows as empty
        // text.
        textView.setText(p.getProperty(items[position].name()));
        // The Typeface is created from assets again on every bind.
        final Typeface faceTypeface = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        textView.setTypeface(faceTypeface);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(dropDownResource, parent, false);

        final TextView itemText = (TextView) view.findViewById(R.id.drop_down_text_view_id);
        bindItemText(itemText, position);

        return view;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutResource, parent, false);

        final TextView itemText = (TextView) view.findViewById(R.id.item_view);
        bindItemText(itemText, position);

        return view;
    }
}
