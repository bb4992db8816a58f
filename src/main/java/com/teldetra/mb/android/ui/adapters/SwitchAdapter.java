/*
 * Binds each AccountDetails entry to a row of a caller-given layout. The row shows the ending-with
 * label plus the tail of the account number, and a switch that reflects the default-account flag.
 * Toggling the switch reports the account and its new checked state to the CheckedChangeListener.
 * There is no empty-state row: the row count is items.length.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.common.IsoField;

public class SwitchAdapter extends RecyclerView.Adapter<SwitchAdapter.SwitchViewHolder> {

    private Context context;
    private Object[] items;
    /**
     * May be null; the switch handler checks before calling it.
     */
    private CheckedChangeListener listener;
    private int layoutId;

    public SwitchAdapter(Context context, int layoutId, Object[] items, CheckedChangeListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.listener = listener;
    }

    private void bindItem(final SwitchViewHolder holder, int position) {

        // The guard only returns early for a null items array or an out-of-range position.
        if (items == null || position >= getItemCount()) return;
        // items must hold AccountDetails objects, or this cast throws.
        final AccountDetails account = (AccountDetails) items[position];

        String cardNo = account.getAccountNo();

        // Keeps the last CARD_NO_MINIMAL characters of the account number; a number shorter than
        // that constant falls back to its last three characters.
        int subStringOffet = cardNo.length() - IsoField.CARD_NO_MINIMAL.getIntValue();

        if (subStringOffet < 0) {
            subStringOffet = cardNo.length() - 3;
        }

        String formattedCardNo = TextFormatter.format(context.getResources().getString(R.string.endingWith) + cardNo.substring(subStringOffet).trim());

        // show the trimmed tail of the card number after the "ending with" label
        holder.titleView.setText(formattedCardNo);
        // Clearing the listener first stops setChecked on a recycled holder from firing the
        // previous row's listener with that row's account.
        holder.switchView.setOnCheckedChangeListener(null);
        // The switch starts from the account's default flag, so rebinding always restores the
        // model state.
        holder.switchView.setChecked(account.getDefaultAccount());

        holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Reads the state from the switch view, which matches the value passed in as b.
                boolean isChecked = holder.switchView.isChecked();
                if (listener != null) {
                    listener.onChecked(account, isChecked);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // items must be non-null here, because the count is read directly from it.
        return items.length;
    }

    @Override
    public void onBindViewHolder(SwitchViewHolder holder, int position) {
        // All binding happens in bindItem.
        bindItem(holder, position);
    }

    @Override
    public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new SwitchViewHolder(view);
    }

    public static class SwitchViewHolder extends RecyclerView.ViewHolder {
        public CustTextView titleView;
        public SwitchCompat switchView;
        public ImageView iconView;

        public SwitchViewHolder(View view) {
            super(view);
            switchView = view.findViewById(R.id.switchView);
            titleView = view.findViewById(R.id.cardTitleView);
            iconView = view.findViewById(R.id.imageView);
        }
    }

    /**
     * Implemented by the caller to receive the account whose switch changed and its new checked
     * state.
     */
    public interface CheckedChangeListener {
        public void onChecked(AccountDetails account, boolean checked);
    }

}
