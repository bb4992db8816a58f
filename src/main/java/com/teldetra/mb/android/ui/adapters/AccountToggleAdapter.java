/*
 * Shows the user's accounts in a RecyclerView as cards, each with an activation switch. The view
 * type depends only on how many items there are, not on the position. No items gives one
 * placeholder row with no_accounts. Exactly one item gives one placeholder row with
 * error_in_account_retrieving. Two or more items give one card each. Flipping a switch inverts the
 * active flag on that AccountSummary and passes the same object to the ToggleListener registered
 * through setListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AccountSummary;

public class AccountToggleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_PLACEHOLDER = 0;
    private final int VIEW_TYPE_SINGLE = 1;
    private final int VIEW_TYPE_MULTI = 2;
    private final int itemResource;
    private ToggleListener listener;
    private Context context;
    private Object[] items;
    private Boolean expanded = true;

    public AccountToggleAdapter(Context context, Object[] items, int resource) {
        super();
        this.context = context;
        this.items = items;
        itemResource = resource;
    }

    /**
     * Never returns less than 1, so the placeholder has a slot when items is null or empty; with
     * one item, that single slot holds the single-item placeholder.
     */
    @Override
    public int getItemCount() {
        return items != null && items.length > 0 ? items.length : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null || items.length == 0)
            return VIEW_TYPE_PLACEHOLDER;
        if (items.length == 1)
            return VIEW_TYPE_SINGLE;
        return VIEW_TYPE_MULTI;
    }

    /**
     * Placeholder and single-item rows keep the text set in onCreateViewHolder, so only
     * VIEW_TYPE_MULTI rows are bound here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType){
            case VIEW_TYPE_PLACEHOLDER:
                PlaceholderViewHolder viewHolder = (PlaceholderViewHolder) holder;
                break;
            case VIEW_TYPE_MULTI:
                bindAccount((AccountViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType){
            case VIEW_TYPE_PLACEHOLDER:
            case VIEW_TYPE_SINGLE:
                View view = inflater.inflate(R.layout.account_list_item_placeholder, viewGroup, false);
                CustTextView textView = view.findViewById(R.id.account_list_item_title);
                // The text is fixed when the holder is created, because every row of a placeholder
                // type carries the same message.
                textView.setText(viewType == VIEW_TYPE_SINGLE ?
                                context.getResources().getString(R.string.error_in_account_retrieving) :
                                context.getResources().getString(R.string.no_accounts));
                viewHolder = new PlaceholderViewHolder(view);
                break;
            case VIEW_TYPE_MULTI:
                View v = inflater.inflate(itemResource, viewGroup, false);
                viewHolder = new AccountViewHolder(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Must be called before any switch is tapped, because the click handler calls listener without
     * a null check.
     */
    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    private void bindAccount(AccountViewHolder holder, int position) {
        // Returns for a null array or a position outside the count; the cast below requires every
        // item to be an AccountSummary.
        if (items == null || position >= getItemCount())
            return;

        AccountSummary account = ((AccountSummary)items[position]);

        holder.subtitleView.setText(account.getChannel());
        // The card title comes from the fifth properties set under "accountTypeShort." plus the
        // account's enum name.
        holder.nameView.setText(PropertiesCache.getFifthProperties(context).getProperty("accountTypeShort." + account.getDeviceInfo().name()));
        holder.toggleSwitch.setChecked(account.getActive());
        holder.toggleSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is changed on the shared AccountSummary before the listener runs, so
                // the listener sees the new state; both branches notify it.
                if (account.getActive()) {
                    account.setActive(false);
                    listener.onItemToggled(account);
                } else {
                    account.setActive(true);
                    listener.onItemToggled(account);
                }
            }
        });
    }

    private class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    private static class AccountViewHolder extends RecyclerView.ViewHolder {
        CustTextView nameView;
        CustTextView subtitleView;
        SwitchCompat toggleSwitch;
        CardView cardView;

        AccountViewHolder(View view) {
            super(view);
            nameView = (CustTextView) view.findViewById(R.id.title);
            cardView = (CardView) view.findViewById(R.id.card1);
            toggleSwitch = (SwitchCompat) view.findViewById(R.id.switch_activation);
            subtitleView = (CustTextView) view.findViewById(R.id.subtitle_account_item);
        }
    }
    /**
     * Receives the tapped account with its active flag already inverted.
     */
    public interface ToggleListener {
        public void onItemToggled(AccountSummary accountSummary);
    }

}
