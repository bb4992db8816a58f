/*
 * Lists ContactProfile entries in two-line rows, or a single placeholder row when the list is null
 * or empty. The view type depends only on whether the list has entries, so all positions share one
 * type at any moment. Each content row shows the profile's owner id as a dotted number and its
 * total count as a formatted amount, both scaled to the font size that the current theme selects
 * from font_size_array.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.ContactProfile;

import java.util.List;

import com.rey.material.app.ThemeManager;

public class TwoLineListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContactProfile> items;
    private Context context;
    private final int TYPE_EMPTY = 0;
    private final int TYPE_CONTENT = 1;

    public TwoLineListAdapter(Context context, List<ContactProfile> items) {
        this.context = context;
        this.items = items;
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {
        CustTextView titleText;
        CustTextView amountText;

        ContentViewHolder(View itemView) {
            super(itemView);
            titleText = (CustTextView) itemView.findViewById(R.id.row_title);
            amountText = (CustTextView) itemView.findViewById(R.id.row_amount);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {

        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private void bindContentHolder(final ContentViewHolder holder, final int position) {
        final ContactProfile item = items.get(position);

        final TypedArray styledAttributes = context.getResources().obtainTypedArray(R.array.font_size_array);
        // Indexes font_size_array by the current theme number, falling back to 0 when no resource
        // is there; the array is recycled right after.
        Integer fontSize = styledAttributes.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        holder.amountText.applyScale(fontSize);
        holder.titleText.applyScale(fontSize);

        styledAttributes.recycle();

        // amountText shows the owner id, and titleText the formatted total count.
        holder.amountText.setText(NumberFormatter.formatDottedNumber(String.valueOf(item.getOwnerId())));
        holder.titleText.setText(NumberFormatter.formatAmount(context, item.getTotalCount()));
    }


    @Override
    public int getItemCount() {
        // Never returns 0: a null or empty list still yields one row, for the placeholder.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position plays no part; only the list's emptiness decides the type.
        if (items == null || items.size() == 0)
            return TYPE_EMPTY;

        return TYPE_CONTENT;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                bindContentHolder((ContentViewHolder) holder, position);
                break;
            case TYPE_EMPTY:
                // The placeholder row has nothing to bind.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_EMPTY:
                view = inflater.inflate(R.layout.view_empty, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case TYPE_CONTENT:
                try {
                    view = inflater.inflate(R.layout.view_two_line_card_row, parent, false);
                    holder = new ContentViewHolder(view);
                } catch (Exception e) {
                    e.printStackTrace();

                    view = inflater.inflate(R.layout.view_empty, parent, false);
                    holder = new EmptyViewHolder(view);
                }

                break;
        }

        return holder;
    }
}
