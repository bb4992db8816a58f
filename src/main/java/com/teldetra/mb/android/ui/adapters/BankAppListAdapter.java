/*
 * Binds an array of ListItem entries to RecyclerView rows inflated from a layout the caller
 * chooses. onCreateViewHolder inflates a row, and ItemViewHolder looks up its three views once.
 * onBindViewHolder then copies an item's title, subtitle and button text into those views and
 * attaches the one shared click listener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.util.ListItem;

/**
 * Fills rows of a layout chosen by the caller from ListItem entries. That layout must contain
 * item_title, item_subtitle and item_action_button.
 */
public class BankAppListAdapter extends RecyclerView.Adapter<BankAppListAdapter.ItemViewHolder> {
    /**
     * Held by reference; the constructor does not copy the array.
     */
    private ListItem[] items;
    private OnItemClickListener listener;
    private int layoutResId;

    public BankAppListAdapter(int layoutId, ListItem[] items) {
        this.items = items;
        this.layoutResId = layoutId;
    }



    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the layout's own parameters apply.
        View view = inflater.inflate(layoutResId, parent, false);
        return new ItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // An index outside the array leaves the row as it was, with no text changed.
        if (items != null && position < items.length) {
            holder.titleView.setText(items[position].getTitle());
            holder.subtitleView.setText(items[position].getSubtitle());
            holder.actionButton.setText(items[position].getButtonText());
            // Every row's button shares one listener, which receives only the clicked view, not
            // the position. A listener set later reaches only rows bound after that.
            holder.actionButton.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // The array must not be null, because its length is read here without a check.
        return items.length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Narrows View.OnClickListener so it can be passed straight to setOnClickListener.
     */
    public interface OnItemClickListener extends View.OnClickListener {
        @Override
        void onClick(View view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public CustTextView titleView;
        public CustTextView subtitleView;
        public CustButton actionButton;

        /**
         * The views are found once per row here and reused on every bind; an id missing from the
         * layout leaves its field null.
         */
        public ItemViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.item_title);
            subtitleView = v.findViewById(R.id.item_subtitle);
            actionButton = v.findViewById(R.id.item_action_button);
        }
    }
}
