/*
 * Lists AccountDetails entries as card status rows, or one empty-state row when items is null or
 * empty. Each item row shows the ending-with label joined to the tail of the account number, the
 * formatted account name, and an active or deactive status. bindItem sets the shared
 * resultSuccessful field just before calling applyResultStyle, which uses it to pick the matching
 * style. Both buttons forward the tapped view to the context when it implements ItemClickListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.common.IsoField;

import com.rey.material.app.ThemeManager;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int emptyViewType = 0;
    private final int itemViewType = 1;
    private Context context;
    private Object[] items;
    /**
     * Shared state between bindItem and applyResultStyle. It keeps its value from the previous
     * row, so bindItem assigns it before each style call.
     */
    private Boolean resultSuccessful = true;

    public StatusAdapter(Context context, Object[] items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The context must implement this for button taps to be handled.
     */
    public interface ItemClickListener extends View.OnClickListener {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater infalter = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case itemViewType:
                View v1 = infalter.inflate(R.layout.row_result_service_lyt, parent, false);
                holder = new ItemViewHolder(v1);
                break;
            case emptyViewType:
                View v2 = infalter.inflate(R.layout.empty_list_item_row, parent, false);
                // Unlike the other result adapters, the empty layout is used as inflated, with its
                // label left as the layout defines it.
                holder = new EmptyViewHolder(v2);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Overrides RecyclerView.Adapter.getItemViewType; the type depends only on whether items has
     * entries.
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
                bindItem(itemHolder, position);
                break;
            case emptyViewType:
                // The empty row needs no binding.
                EmptyViewHolder noData = (EmptyViewHolder) holder;
                break;
        }
    }

    private void bindItem(ItemViewHolder holder, int position) {
        // The single empty row never reaches here, because it takes the empty branch.
        if (items == null || position >= getItemCount()) return;
        // items must hold AccountDetails objects, or this cast throws.
        AccountDetails acc = (AccountDetails) items[position];

        String cardNo = acc.getAccountNo();

        // Starting at length minus CARD_NO_MINIMAL keeps the last CARD_NO_MINIMAL characters of
        // the account number.
        int subStringOffet = cardNo.length() - IsoField.CARD_NO_MINIMAL.getIntValue();

        // For a number shorter than that constant, the start falls back to three characters from
        // the end; a 5-character number, for example, gives offset 2 and shows its last 3
        // characters.
        if (subStringOffet < 0) {
            subStringOffet = cardNo.length() - 3;
        }

        // The label string and the trimmed tail are joined first, then formatted as one string.
        String formattedCardNo = TextFormatter.format(context.getResources().getString(R.string.endingWith) + cardNo.substring(subStringOffet).trim());

        holder.titleView.setText(formattedCardNo);
        holder.nameView.setText(TextFormatter.format(acc.getName()));

        // The default-account flag picks the active or deactive text and, through
        // resultSuccessful, the matching style.
        if (acc.getDefaultAccount()) {
            holder.statusView.setText(R.string.accountActive);
            resultSuccessful = true;
            applyResultStyle(holder.statusView);

        } else {
            holder.statusView.setText(R.string.accountDeactive);
            resultSuccessful = false;
            applyResultStyle(holder.statusView);
        }

        holder.primaryButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is ignored when the context does not implement ItemClickListener.
                if (context instanceof ItemClickListener) ((ItemClickListener) context).onClick(view);
            }
        });
        holder.secondaryButton.setOnClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof ItemClickListener) ((ItemClickListener) context).onClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, two accounts give 2 rows, while null or zero give the single empty row.
        if (items != null && items.length > 0) {
            return items.length;
        }
        return 1;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private CustTextView titleView;
        private CustTextView nameView;
        private CustTextView statusView;
        private CustButton primaryButton;
        private CustButton secondaryButton;

        ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.cardTitleView);
            // nameView is bound to the titleView id, while titleView is bound to cardTitleView.
            nameView = view.findViewById(R.id.titleView);
            statusView = view.findViewById(R.id.cardStatusView);
            primaryButton = view.findViewById(R.id.emergencyButton);
            secondaryButton = view.findViewById(R.id.emergencyLogButton);
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }
    }

    // Applies the success or failure text style matching the current font size.
    private void applyResultStyle(CustTextView v) {
        if (v == null) return;
        String key = (resultSuccessful) ? "ResultSuccessfulStyle" : "ResultUnsuccessfulStyle";

        // Looks up the array resource named by key in the app's own package and opens it as a
        // TypedArray.
        int identifier = context.getResources().getIdentifier(key, "array", context.getPackageName());
        TypedArray ta = context.getResources().obtainTypedArray(identifier);
        // Uses the current theme from ThemeManager as the index into that array, and falls back to
        // 0 when that entry holds no resource.
        int styleId = ta.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);

        v.applyScale(styleId);
    }

}
