/*
 * Spinner adapter for DateRangePeriod values that shows each value's label from the third
 * properties set, keyed by the enum name. The closed spinner and its drop-down rows are both
 * inflated fresh and filled through bindLabel, which uses the same font for both.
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

import com.teldetra.mb.android.dao.model.DateRangePeriod;
import com.teldetra.mb.android.ui.components.IranYekanFont;
import com.teldetra.mb.android.ui.util.PropertiesCache;

public class EnumSpinnerAdapter extends ArrayAdapter {
    private Context context;
    private int itemResource;
    private DateRangePeriod[] items;
    private int dropDownResource;

    public EnumSpinnerAdapter(Context context, int itemResource, DateRangePeriod[] items) {
        super(context, itemResource, items);
        this.context = context;
        this.itemResource = itemResource;
        this.items = items;
    }

    /**
     * The typeface is loaded from the asset file again on every call.
     */
    private void bindLabel(TextView labelView, int position) {
        String value = PropertiesCache.getThirdProperties(context).getProperty(items[position].name());
        labelView.setText(value);
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_REGULAR_FA_NUM.getFontPath());
        labelView.setTypeface(typeface);
    }

    /**
     * Inflates the layout stored by setDropDownViewResource, so that method must be called before
     * the drop-down opens.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(dropDownResource, parent, false);
        TextView labelView = (TextView) listItemView.findViewById(com.teldetra.mb.android.R.id.spinner_dropdown_textView);
        bindLabel(labelView, position);
        return listItemView;
    }

    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItemView = inflater.inflate(itemResource, parent, false);
        TextView labelView = (TextView) listItemView.findViewById(com.teldetra.mb.android.R.id.spinner_item_textView);
        bindLabel(labelView, position);
        return listItemView;
    }

    /**
     * Only stores the id for getDropDownView; it is not passed on to ArrayAdapter.
     */
    @Override
    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }
}
