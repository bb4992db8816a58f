/*
 * Lists CustomerProfile entries as bill rows, or one empty-state row when items is null or empty.
 * Each item row shows the description and reference number. Whether the bank info value equals
 * POSTPAID picks between a postpaid label with a hidden details block and a blank balance, and a
 * prepaid label with the details block, balance and amount formatted by NumberFormatter. Both
 * buttons forward the tapped view to the context, but only when the context implements
 * ItemClickListener.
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
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.CustomerProfile;
import com.teldetra.mobile.common.AccountKind;

import com.rey.material.app.ThemeManager;

public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final fields with constant initializers, so the switches can use them as case labels.
     */
    private final int emptyViewType = 0;
    private final int itemViewType = 1;
    private Context context;
    private Boolean resultSuccessful = true;
    private Object[] items;

    public ResultAdapter(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The context passed to the constructor must implement this for button taps to go anywhere.
     */
    public interface ItemClickListener extends View.OnClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater infalter = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case itemViewType:
                View v1 = infalter.inflate(R.layout.row_result_bill_lyt, parent, false);
                holder = new ItemViewHolder(v1);
                break;
            case emptyViewType:
                View v2 = infalter.inflate(R.layout.empty_list_item_row, parent, false);
                CustTextView emptyText = v2.findViewById(R.id.emptyListLabel);
                // Sets the bill-list empty message, which the next line then hides.
                emptyText.setText(context.getResources().getString(R.string.billListEmpty));
                emptyText.setVisibility(View.GONE);
                holder = new EmptyViewHolder(v2);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Overrides RecyclerView.Adapter.getItemViewType; the result depends only on whether items has
     * entries, so all rows share one type.
     */
    public int getItemViewType(int position) {
        if (items == null || items.length == 0) {
            return emptyViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case itemViewType:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // bindItem receives only item holders, because the type check matches the one used
                // when the holder was created.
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

    private void bindItem(ItemViewHolder holder, int position) {
        // The empty case never reaches here, because its single row takes the empty branch.
        if (items == null || position >= getItemCount()) return;
        // items must hold CustomerProfile objects, or this cast throws.
        CustomerProfile item = (CustomerProfile) items[position];

        holder.titleView.setText(item.getDescription());
        holder.descriptionView.setText(item.getReferenceNo());
        // statusView names the SIM type; POSTPAID rows hide the details block and have no amount
        // in balanceView.
        if (item.getBankInfo().getValue().equals(AccountKind.POSTPAID.getValue())) {
            holder.detailsContainer.setVisibility(View.GONE);
            holder.statusView.setText(context.getResources().getString(R.string.topup_type_postpaid));
            // Clearing the balance keeps a recycled prepaid row's value from showing on a postpaid
            // row.
            holder.balanceView.setText("");
        } else {
            holder.detailsContainer.setVisibility(View.VISIBLE);
            holder.statusView.setText(context.getResources().getString(R.string.topup_type_prepaid));
            // The customer id is turned into a string and formatted as amount text for the
            // balance, while the account id goes through formatAmount for the amount view.
            holder.balanceView.setText(NumberFormatter.formatAmountText(context, String.valueOf(item.getCustomerId())));
            holder.amountView.setText(NumberFormatter.formatAmount(context, item.getAccountId()));
        }
        // Both buttons forward the same way; the context receives the tapped button view itself.
        holder.detailsButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {
                // If the context does not implement ItemClickListener, the tap does nothing.
                if (context instanceof ItemClickListener) ((ItemClickListener) context).onClick(view);
            }
        });
        holder.payButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ItemClickListener) ((ItemClickListener) context).onClick(view);
            }
        });

    }

    @Override
    public int getItemCount() {
        // For example, four profiles give 4 rows, while null or zero give 1 row, the empty one.
        if (items != null && items.length > 0) {
            return items.length;
        }
        return 1;
    }

    /**
     * Holds the views found once per inflated row_result_bill_lyt.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CustTextView descriptionView;
        private CustTextView amountView;
        private LinearLayout detailsContainer;
        private CustTextView balanceView;
        private CustTextView titleView;
        private CustTextView statusView;
        private CustButton detailsButton;
        private CustButton payButton;

        ItemViewHolder(View view) {
            super(view);
            descriptionView = view.findViewById(R.id.descriptionView);
            amountView = view.findViewById(R.id.amountView);
            titleView = view.findViewById(R.id.titleView);
            detailsContainer = view.findViewById(R.id.detailsContainer);
            balanceView = view.findViewById(R.id.balanceView);
            statusView = view.findViewById(R.id.statusView);
            detailsButton = view.findViewById(R.id.btn_enable);
            payButton = view.findViewById(R.id.btn_delete);
        }

    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }
}
