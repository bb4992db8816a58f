/*
 * Shows CardInquiryResponse rows paired by index with ConfigTriple entries, or a single
 * empty-state row when items is null or empty. getItemCount returns 1 in the empty case,
 * getItemViewType then yields emptyViewType, and onCreateViewHolder inflates the empty layout with
 * its label hidden. For an item row, bindItem takes the title, date and subtitle from the matching
 * triple and the payee text from the payee's last name. The details and pay buttons hand the item
 * and its position to the TransactionActionListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.ConfigTriple;
import com.teldetra.mobile.client.CardInquiryResponse;

import java.util.List;

import com.rey.material.app.ThemeManager;

public class DetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both view types are final fields with constant initializers, which makes them constant
     * variables that the switch statements can use as case labels.
     */
    private final int emptyViewType = 0;
    private final int itemViewType = 1;
    private Object[] items;
    /**
     * Read with the same index as items, so it needs at least as many entries as items.
     */
    private List<ConfigTriple> details;
    private Context context;
    private Boolean resultSuccessful = true;
    private TransactionActionListener listener;

    /**
     * Implemented by the caller to act on a row's details or pay button; each call gets the row's
     * item and its position.
     */
    public interface TransactionActionListener {
        void onDetailsClick(CardInquiryResponse item, int position);

        void onPayClick(CardInquiryResponse item, int position);
    }

    /**
     * Marker subtype of View.OnClickListener used for the button listeners in bindItem.
     */
    public interface ItemClickListener extends View.OnClickListener {
    }

    public DetailsAdapter(Context context, Object[] items, List<ConfigTriple> details, TransactionActionListener listener) {
        this.context = context;
        this.items = items;
        this.details = details;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater infalter = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case itemViewType:
                View v1 = infalter.inflate(R.layout.row_result_ticket_lyt, parent, false);
                holder = new ItemViewHolder(v1);
                break;
            case emptyViewType:
                View v2 = infalter.inflate(R.layout.empty_list_item_row, parent, false);
                CustTextView emptyText = v2.findViewById(R.id.emptyListLabel);
                // Hides the empty-list label, so the empty row shows no text here.
                emptyText.setVisibility(View.GONE);
                holder = new EmptyViewHolder(v2);
                break;
            default:
                // Any other view type produces no holder.
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether items has entries, not on position, so either every row
        // is an item or the single row is the empty one.
        if (items == null || items.length == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from items rather than reading it from the holder; both come from
        // the same check, so the cast below matches the holder that was created.
        switch (getItemViewType(position)) {
            case itemViewType:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                bindItem(itemHolder, position);
                break;
            case emptyViewType:
                // The empty row needs no binding.
                EmptyViewHolder noData = (EmptyViewHolder) holder;
                break;
        }
    }

    // Applies the success or failure text style matching the current font size.
    private void applyResultStyle(CustTextView v) {
        if (v == null) return;
        String key = (resultSuccessful) ? "ResultSuccessfulStyle" : "ResultUnsuccessfulStyle";

        int identifier = context.getResources().getIdentifier(key, "array", context.getPackageName());
        TypedArray ta = context.getResources().obtainTypedArray(identifier);
        int styleId = ta.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);

        v.applyScale(styleId);
    }

    private void bindItem(ItemViewHolder holder, final int position) {

        // In the empty case getItemCount is 1, but that row takes the empty branch, so bindItem
        // only runs with a real item.
        if (items == null || position >= getItemCount()) return;

        // items must hold CardInquiryResponse objects, or this cast throws.
        final CardInquiryResponse item = (CardInquiryResponse) items[position];
        holder.titleView.setText(details.get(position).getThirdValue());
        holder.dateView.setText(details.get(position).getFirstValue());
        // A missing payee leaves a single space in the payee view, which also clears text left
        // over from a recycled row.
        if (item.getPayee() != null) {
            holder.amountView.setText(item.getPayee().getLastName());
        } else {
            holder.amountView.setText(" ");
        }
        holder.subtitleView.setText(details.get(position).getSecondValue());

        // item and position are final so the anonymous listeners can capture them.
        holder.detailsButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the listener field when tapped, so a listener set later through
                // setListener is used even by rows bound earlier.
                listener.onDetailsClick(item, position);
            }
        });
        holder.payButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPayClick(item, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, three items give 3 rows, while null or zero items give 1 row, the empty
        // one.
        if (items != null && items.length > 0) {
            return items.length;
        }
        return 1;
    }

    /**
     * Holds the views found once per inflated row_result_ticket_lyt.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout detailsContainer;
        private CustTextView titleView;
        private CustTextView subtitleView;
        private CustTextView dateView;
        private CustTextView amountView;
        private CustButton detailsButton;
        private CustButton payButton;

        ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.titleView);
            subtitleView = view.findViewById(R.id.subtitleView);
            dateView = view.findViewById(R.id.dateView);
            detailsContainer = view.findViewById(R.id.detailsContainer);
            amountView = view.findViewById(R.id.payeeView);
            detailsButton = view.findViewById(R.id.detailsButton);
            payButton = view.findViewById(R.id.payButton);
        }

    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces the listener passed to the constructor.
     */
    public void setListener(TransactionActionListener listener) {
        this.listener = listener;
    }
}
