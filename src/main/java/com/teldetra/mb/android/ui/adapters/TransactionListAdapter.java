/*
 * Shows TransactionRecord entries in a RecyclerView as cards with category, amount, relative date
 * and balance. Binding first scales the status and amount text with a style chosen by the current
 * theme. It then picks the category and the amount colour from the record's success flag.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.util.JalaliDateUtil;
import com.teldetra.mb.android.util.TransactionType;
import com.teldetra.mobile.client.TransactionRecord;

import java.util.List;

import com.rey.material.app.ThemeManager;

public class TransactionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_PLACEHOLDER = 0;
    private final int VIEW_TYPE_ITEM = 1;
    private Context context;
    private List<TransactionRecord> transactions;

    public TransactionListAdapter(Context context, List<TransactionRecord> transactions) {
        super();
        this.context = context;
        this.transactions = transactions;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row, placeholder included, is created in that
        // case.
        return transactions != null ? transactions.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has entries, never on the position, so a
        // non-empty list shows only item rows.
        return (transactions != null && transactions.size() != 0) ? VIEW_TYPE_ITEM : VIEW_TYPE_PLACEHOLDER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns early for a null holder or a position at or past the list's size.
        if (holder == null || (transactions != null && transactions.size() <= position))
            return;
        int viewType = getItemViewType(position);
        switch (viewType){
            case VIEW_TYPE_PLACEHOLDER:
                break;
            case VIEW_TYPE_ITEM:
                bindTransaction((TransactionViewHolder) holder, position);
                break;
        }
    }

    private void bindTransaction(TransactionViewHolder holder, int position) {
        TransactionRecord transaction = transactions.get(position);
        // The fontSize array is indexed by the current theme number from ThemeManager. Its
        // resource id at that index, or 0 when there is none, becomes the scale style for the
        // status and amount views. Both views must be CustTextView for the casts to hold, and the
        // array is recycled once read.
        TypedArray ta = context.getResources().obtainTypedArray(R.array.fontSize);
        Integer styleResId = ta.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        ((CustTextView)holder.statusView).applyScale(styleResId);
        ((CustTextView)holder.amountView).applyScale(styleResId);
        ta.recycle();

        String statusText = "";
        // findMatching takes 1 for a credit and 0 for a debit. Only credits set the amount colour;
        // debits get back the colour the view had when it was inflated.
        if (transaction.isSuccess()){
            statusText = TransactionType.findMatching(transaction.getDetail(), 1).getCategory();
            holder.amountView.setTextColor(context.getResources().getColor(R.color.green_400));
        }else{
            statusText = TransactionType.findMatching(transaction.getDetail(), 0).getCategory();
            holder.amountView.setTextColor(holder.defaultAmountColors);
        }
        holder.statusView.setText(statusText);
        holder.amountView.setText(NumberFormatter.formatAmount(context, transaction.getAmount()));
        // JalaliDateUtil renders the record's date as relative time, given the context.
        holder.dateView.setText(JalaliDateUtil.formatRelativeTime(transaction.getDate(), context));
        holder.balanceView.setText(NumberFormatter.formatAmount(context, transaction.getBalance()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType){
            case VIEW_TYPE_PLACEHOLDER:
                View view = inflater.inflate(R.layout.transaction_list_item_placeholder, viewGroup, false);
                viewHolder = new PlaceholderViewHolder(view);
                break;
            case VIEW_TYPE_ITEM:
                View v = inflater.inflate(R.layout.transaction_list_item, viewGroup, false);
                viewHolder = new TransactionViewHolder(v);
                break;
        }
        return viewHolder;
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * RecyclerView reuses holders across rows, so the amount view's inflated colours are saved
     * once here. Without them, a row rebound after a successful row would keep the green.
     */
    private class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView statusView;
        TextView balanceView;
        TextView amountView;
        TextView dateView;
        ColorStateList defaultAmountColors;

        TransactionViewHolder(View view) {
            super(view);
            statusView = (TextView) view.findViewById(R.id.transaction_item_status);
            amountView = (TextView) view.findViewById(R.id.transaction_item_amount);
            // Read right after findViewById, before any bind has changed the colour.
            defaultAmountColors = amountView.getTextColors();
            dateView = (TextView) view.findViewById(R.id.transaction_item_date);
            balanceView = (TextView) view.findViewById(R.id.transaction_item_balance);
        }
    }
}
