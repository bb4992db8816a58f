/*
 * Feeds a RecyclerView from a list of batch message flows and writes a spoken-style text summary
 * for each flow into a shared builder. Each flow's response is a comma-separated string: bindItem
 * splits it, stores the fields it needs in instance fields, and then calls appendDetails, which
 * reads those fields to write one summary. The two must therefore run in that order, and the
 * fields only ever hold the latest item's values. Row views get their text sizes from
 * EasyModeTextHelper when a holder is created.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.dao.model.BatchMessageFlow;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;

import java.util.List;

/**
 * Shows one row per BatchMessageFlow, or a single blank row when the list is null or empty.
 * Binding a row does not change the row's views. The constructor appends a text summary of each
 * row to the StringBuilder the caller passed in.
 */
public class RecordSummaryAdapter extends Adapter<ViewHolder> {

    /**
     * The empty type is used only for a null or empty list; in a non-empty list every position is
     * an item.
     */
    private final int VIEW_TYPE_EMPTY = 0;
    private final int VIEW_TYPE_ITEM = 1;

    private List<BatchMessageFlow> items;
    private Context context;
    private StringBuilder builder;
    /**
     * Scratch fields that bindItem writes and appendDetails reads, holding only the item being
     * summarised.
     */
    private String category;
    private String amount;
    private String date;
    private String status;
    private String suffix;

    /**
     * The builder belongs to the caller and is never cleared here. One summary per item is
     * appended to it here, in list order, whether or not its row is ever bound.
     */
    public RecordSummaryAdapter(Context context, List<BatchMessageFlow> items, StringBuilder builder, String suffix) {
        this.context = context;
        this.items = items;
        this.builder = builder;
        this.suffix = suffix;
        // The null check sits in the loop condition, so a null list appends nothing.
        for (int position = 0; items != null && position < items.size(); position++) {
            // No holder exists during construction, so null is passed; bindItem never uses its
            // holder argument.
            bindItem(null, position);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class DetailViewHolder extends ViewHolder {

        CustTextView typeView;
        CustTextView dateView;
        CustTextView timeView;
        CustTextView bankView;
        CustTextView feeView;
        CustTextView accountView;
        CustTextView cardView;
        CustTextView ibanView;
        CustTextView valueView;
        CustTextView balanceView;
        CustTextView noteView;
        CustTextView referenceView;
        CustTextView amountView;
        CustTextView countView;
        CustTextView titleView;
        CustTextView subtitleView;
        CustTextView statusView;

        DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            statusView = itemView.findViewById(R.id.status);
            typeView = itemView.findViewById(R.id.type);
            valueView = itemView.findViewById(R.id.value);
            amountView = itemView.findViewById(R.id.amount);
            feeView = itemView.findViewById(R.id.fee);
            dateView = itemView.findViewById(R.id.date);
            timeView = itemView.findViewById(R.id.time);
            bankView = itemView.findViewById(R.id.bank);
            accountView = itemView.findViewById(R.id.account);
            cardView = itemView.findViewById(R.id.card);
            ibanView = itemView.findViewById(R.id.iban);
            countView = itemView.findViewById(R.id.count);
            balanceView = itemView.findViewById(R.id.balance);
            noteView = itemView.findViewById(R.id.detailNote);
            referenceView = itemView.findViewById(R.id.reference);

            // Text sizes are set once per holder, in four groups keyed by the
            // transaction_info_large, medium, small and xsmall strings; the fee view is in no
            // group and keeps its layout styling.
            EasyModeTextHelper textHelper = EasyModeTextHelper.getInstance(timeView.getContext());
            textHelper.applyEasyModeStyle(timeView.getContext(), timeView.getContext().getResources().getString(R.string.transaction_info_large),
                    bankView, accountView, cardView, ibanView, countView, balanceView, noteView, referenceView);
            textHelper.applyEasyModeStyle(timeView.getContext(), timeView.getContext().getResources().getString(R.string.transaction_info_medium),
                    titleView, valueView, typeView, amountView, timeView);
            textHelper.applyEasyModeStyle(timeView.getContext(), timeView.getContext().getResources().getString(R.string.transaction_info_small),
                    statusView);
            textHelper.applyEasyModeStyle(timeView.getContext(), timeView.getContext().getResources().getString(R.string.transaction_info_xsmall),
                    subtitleView, dateView);
        }
    }


    private void bindItem(DetailViewHolder holder, int position) {
        // Callers must pass a position inside the list: for an empty but non-null list
        // getItemCount still returns 1, so this guard alone would let position 0 reach get.
        if (items == null || position >= this.getItemCount())
            return;

        BatchMessageFlow item = items.get(position);
        try {
            // comma-separated response fields
            String[] codes = item.getMessageFlowsResponse().split(",");
            // category ends up holding field 2. The response r0,r1,r2,r3,r4,r5 gives category r2,
            // amount r3, date r4 and status r5, and field 0 is not read.
            category = codes[1];
            category = codes[2];
            amount = codes[3];
            date = codes[4];
            status = codes[5];
            // Reached only after all reads succeed. A null response or fewer than six fields
            // throws before this point, the stack trace is printed, and nothing is appended for
            // that item.
            appendDetails();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row so the blank placeholder is shown.
        return items != null && items.size() > 0 ? items.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.size() == 0)
            return VIEW_TYPE_EMPTY;
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                // Neither type binds data; item rows keep the text their layout and easy-mode
                // sizing gave them.
                EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;
                break;
            case VIEW_TYPE_ITEM:
                break;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                View view = inflater.inflate(R.layout.erow_empty_view, parent, false);
                CustTextView note = view.findViewById(R.id.note);
                // The note is hidden, so the placeholder row is blank.
                note.setVisibility(View.GONE);
                holder = new EmptyViewHolder(view);
                break;
            case VIEW_TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.arow_transaction_detail_view, parent, false);
                holder = new DetailViewHolder(itemView);
                break;
        }
        return holder;
    }

    /**
     * Adds no method to View.OnClickListener; it only redeclares onClick, so it is implemented
     * exactly like one.
     */
    public interface ItemClickListener extends View.OnClickListener {
        @Override
        void onClick(View v);
    }

    private void appendDetails() {
        // Writes label and value pairs in this order: the account_selected label, then service and
        // category, amount, payment date, and status. Every part is followed by one space except
        // the suffix, so consecutive summaries are split only by what the suffix holds.
        builder.append(context.getResources().getString(R.string.account_selected));
        builder.append(" ");
        builder.append(context.getResources().getString(R.string.service_2));
        builder.append(" ");
        builder.append(category);
        builder.append(" ");
        builder.append(context.getResources().getString(R.string.amount));
        builder.append(" ");
        builder.append(amount);
        builder.append(" ");
        builder.append(context.getResources().getString(R.string.payment_date));
        builder.append(" ");
        builder.append(date);
        builder.append(" ");
        builder.append(context.getResources().getString(R.string.transaction_status));
        builder.append(" ");
        builder.append(status);
        builder.append(" ");
        builder.append(suffix);
    }

}
