/*
 * Turns a list of Transaction records into rows of one shared layout, each filled by bindItem.
 * onCreateViewHolder always returns an ItemViewHolder, and onBindViewHolder range-checks the
 * position and casts to it. bindItem then applies a theme-based text scale, picks the status
 * colour from the response code and sets six texts. The list and context are fixed at construction
 * and read on every bind, and getItemCount and onBindViewHolder both tolerate a null list.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustNumberTextView;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.CollectionResponse;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mobile.client.Transaction;

import java.util.List;

import app.common.TextUtils;
import com.rey.material.app.ThemeManager;

/**
 * Shows one row per Transaction. Unlike the other adapters, it has no empty-state row: a null list
 * gives zero rows.
 */
public class ChakavakChequeListAdapter extends Adapter<ViewHolder> {


    /**
     * Held by reference and may be null, so getItemCount and onBindViewHolder both check for null
     * before using it.
     */
    private List<Transaction> items;
    /**
     * Used for resources, colours and number formatting while binding.
     */
    private Context context;

    public ChakavakChequeListAdapter(Context context, List<Transaction> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Caches the six row views found in the inflated layout, so binding doesn't search the layout
     * again.
     */
    private class ItemViewHolder extends ViewHolder {


        CustNumberTextView amountView;
        CustTextView titleView;
        CustNumberTextView balanceView;
        CustNumberTextView totalView;
        CustTextView statusView;
        CustNumberTextView feeView;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.filteredAmount);
            titleView = itemView.findViewById(R.id.filteredTitle);
            balanceView = itemView.findViewById(R.id.filteredBalance);
            totalView = itemView.findViewById(R.id.total);
            statusView = itemView.findViewById(R.id.filteredStatus);
            feeView = itemView.findViewById(R.id.filteredFee);
        }
    }

    /**
     * Called only after onBindViewHolder has checked that position is inside the list, so
     * items.get cannot go past the end here.
     */
    private void bindItem(ItemViewHolder holder, int position) {
        Transaction item = items.get(position);
        // The user's font size level indexes FontSizeLevelsStyle. If that entry is not a resource,
        // the style id is 0. The array is recycled once the id is read.
        TypedArray stylesArray = context.getResources().obtainTypedArray(R.array.FontSizeLevelsStyle);
        Integer styleId = stylesArray.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        holder.titleView.applyScale(styleId);
        holder.amountView.applyScale(styleId);
        stylesArray.recycle();


        // Status colour depends on the response code. VOSOL_NORMAL or VOSOL_RAMZDAR gives
        // amount_in. BARGASHTI (case-insensitive) or ODAT gives error, but only when the
        // description is not blank. Every other code gives text_disabled.
        String x = item.getReceiverFirstName();
        // The description is looked up for every code, blank or not, and is shown as the status
        // text whatever colour is chosen below.
        String description = CollectionResponse.fromCode(x).getDescription();

        if (TextUtils.isNotBlank(x) && (x.equals(CollectionResponse.VOSOL_NORMAL.getCode()) || x.equals(CollectionResponse.VOSOL_RAMZDAR.getCode()))) {
            holder.statusView.setTextColor(context.getResources().getColor(R.color.amount_in));
        } else if (TextUtils.isNotBlank(description) && (x.equalsIgnoreCase(CollectionResponse.BARGASHTI.getCode()) || x.equals(CollectionResponse.ODAT.getCode())))
            holder.statusView.setTextColor(context.getResources().getColor(R.color.error));
        else
            holder.statusView.setTextColor(context.getResources().getColor(R.color.text_disabled));

        // Texts come from these getters as written: the receiver bank goes in the title, the
        // receiver address in the balance view, the amount through NumberFormatter, and the
        // tracking number in the fee view.
        holder.titleView.setText(item.getReceiverBank());
        holder.balanceView.setText(item.getReceiverAddress());
        holder.amountView.setText(NumberFormatter.formatAmount(context, (item.getAmount())));
        // The date goes into totalView, formatted by JalaliDateUtil.toSlashDate.
        holder.totalView.setText(JalaliDateUtil.toSlashDate(item.getSourceAccount()));
        holder.statusView.setText(description);
        holder.feeView.setText(item.getTrackingNumber());
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so RecyclerView never asks to bind one.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Ignores positions past the end of the list, which can happen if the list shrinks without
        // a notify call.
        if (holder == null || items == null || items.size() <= position)
            return;
        // The cast holds because onCreateViewHolder returns an ItemViewHolder for every view type.
        bindItem((ItemViewHolder) holder, position);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Every view type uses the same row layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.arow_filtered_list_item, parent, false);
        return new ItemViewHolder(itemView);

    }


}
