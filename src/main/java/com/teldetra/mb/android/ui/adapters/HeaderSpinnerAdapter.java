/*
 * Treats index 0 as a header and maps every other index to the delegate's index minus one. Count,
 * view, item and id calls shift the position before delegating, while observer registration,
 * stable ids and emptiness pass straight to the delegate. Header views are inflated again on each
 * request from the layout ids given at construction, and a drop-down header id of -1 gives a blank
 * View instead.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Wraps a spinner adapter and shows a header at position 0; delegate positions are shifted by one.
 */
public class HeaderSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    protected static final int VIEW_TYPE_HEADER = 1;
    protected SpinnerAdapter delegate;
    protected Context context;
    protected int headerLayoutId;
    protected int dropDownHeaderLayoutId;
    protected LayoutInflater inflater;

    public HeaderSpinnerAdapter(SpinnerAdapter delegate, int headerLayoutId, Context context) {
        // Passes -1 as the drop-down header layout, which getDropDownView treats as having no
        // inflated header.
        this(delegate, headerLayoutId, -1, context);
    }

    public HeaderSpinnerAdapter(SpinnerAdapter delegate, int headerLayoutId, int dropdownHeaderLayoutId, Context context) {
        this.delegate = delegate;
        this.context = context;
        this.headerLayoutId = headerLayoutId;
        this.dropDownHeaderLayoutId = dropdownHeaderLayoutId;
        inflater = LayoutInflater.from(context);
    }

    protected View createDropDownHeaderView(ViewGroup parent) {
        return inflater.inflate(dropDownHeaderLayoutId, parent, false);
    }

    protected View createHeaderView(ViewGroup parent) {
        return inflater.inflate(headerLayoutId, parent, false);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the header at position 0 is disabled, so it cannot be picked from the drop-down
        // list.
        return position != 0;
    }

    @Override
    public int getCount() {
        // An empty delegate gives 0 rather than 1, so the header is never shown on its own. For
        // example, 3 delegate items give 4.
        int result = delegate.getCount();
        if (result == 0) return 0;
        return result + 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return dropDownHeaderLayoutId == -1 ? new View(context) : createDropDownHeaderView(parent);
        } else {
            // convertView is not passed on, so the delegate always builds a fresh view rather than
            // reusing one that might be a header.
            return delegate.getDropDownView(position - 1, null, parent);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With getViewTypeCount fixed at 1, the header reports type 0.
        return position == 0 ? getViewTypeCount() - 1 : delegate.getItemViewType(position - 1);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return createHeaderView(parent);
        } else {
            return delegate.getView(position - 1, null, parent);
        }
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Follows the delegate, which agrees with getCount returning 0 for an empty delegate.
        return delegate.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        delegate.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        delegate.unregisterDataSetObserver(observer);
    }

    @Override
    public Object getItem(int position) {
        // The header has no backing item, so position 0 gives null.
        return (position == 0) ? null : delegate.getItem(position - 1);
    }

    @Override
    public long getItemId(int position) {
        // Shifts by one like the other calls, so position 0 asks the delegate for the id at -1.
        return delegate.getItemId(position - 1);
    }

}
