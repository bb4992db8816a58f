/*
 * Supplies a RecyclerView with one row per AccountDetailResponse, followed by a single button row
 * at the end. The adapter reaches outside itself only through its Context: bind, check, uncheck,
 * row taps and footer taps are each passed on when that Context implements the matching nested
 * interface. Check marks are kept in a SparseBooleanArray keyed by adapter position, so a recycled
 * row is restored from that map rather than from whatever its checkbox last showed. A row whose
 * opening balance is zero shows an error text on an error-colored background and hides its
 * checkbox.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustCheckBox;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mobile.client.AccountDetailResponse;

import java.util.List;

import com.rey.material.app.ThemeManager;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given, not copied; after the caller changes this list, the adapter must be notified
     * before the rows update.
     */
    private List<AccountDetailResponse> cards;
    private Context context;
    /**
     * Maps adapter position to checked state; a position never put here reads as unchecked.
     */
    private SparseBooleanArray checkedStates;
    private final int ITEM_VIEW_TYPE = 0;
    private final int FOOTER_VIEW_TYPE = 1;
    private String logTag = CardListAdapter.class.getName();
    /**
     * Lives on the adapter, not on the footer holder, so rebinding the footer does not reset the
     * tap cooldown.
     */
    private long lastClickTime = 0;

    private class FooterViewHolder extends RecyclerView.ViewHolder {
        CustButton button;

        FooterViewHolder(View itemView) {
            super(itemView);

            button = (CustButton) itemView.findViewById(R.id.button);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        CustTextView amountText;
        CustTextView dateText;
        CustCheckBox checkBox;
        ImageView icon;
        LinearLayout clickableRow;
        LinearLayout rowBackground;

        ItemViewHolder(View itemView) {
            super(itemView);
            amountText = (CustTextView) itemView.findViewById(R.id.amount);
            dateText = (CustTextView) itemView.findViewById(R.id.date);
            checkBox = (CustCheckBox) itemView.findViewById(R.id.checkbox);
            icon = (ImageView) itemView.findViewById(R.id.row_icon);
            clickableRow = (LinearLayout) itemView.findViewById(R.id.clickable_row);
            rowBackground = (LinearLayout) itemView.findViewById(R.id.row_background);
        }
    }


    public CardListAdapter(Context context, List<AccountDetailResponse> cards) {
        this.context = context;
        this.cards = cards;
        checkedStates = new SparseBooleanArray();
    }


    @Override
    public int getItemCount() {
        // Adds one position for the footer. For example, 3 cards give a count of 4, and a null
        // list gives 0.
        return cards != null ? cards.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last card is the footer; with 3 cards that is position
        // 3.
        if (cards != null && !cards.isEmpty() && cards.size() == position)
            return FOOTER_VIEW_TYPE;
        return ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null holder or a null list leaves the row untouched.
        if (holder == null || cards == null)
            return;

        switch (getItemViewType(position)) {
            case ITEM_VIEW_TYPE:
                bindItemHolder((ItemViewHolder) holder, position);
                break;

            case FOOTER_VIEW_TYPE:
                bindFooterHolder((FooterViewHolder) holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case ITEM_VIEW_TYPE:
                // If inflating the card row throws, the message is logged at debug level and null
                // is returned for this view type.
                try {
                    View view = inflater.inflate(R.layout.array_card_row, parent, false);
                    holder = new ItemViewHolder(view);
                } catch (Exception e) {
                    Log.d(logTag, e.getMessage());
                }

                break;
            case FOOTER_VIEW_TYPE:
                View view = inflater.inflate(R.layout.array_card_row_button, parent, false);
                return new FooterViewHolder(view);
        }
        return holder;
    }

    private void bindItemHolder(ItemViewHolder holder, final int position) {
        final AccountDetailResponse card = cards.get(position);

        // font_size_array is indexed by the current theme number, and getResourceId falls back to
        // 0 when that index holds no resource. The array is recycled right after this single read.
        final TypedArray styledAttributes = context.getResources().obtainTypedArray(R.array.font_size_array);
        Integer fontSize = styledAttributes.getResourceId(ThemeManager.getInstance().getCurrentTheme(), 0);
        holder.dateText.applyScale(fontSize);
        holder.amountText.applyScale(fontSize);

        styledAttributes.recycle();

        Long balance = card.getOpeningBalance();

        // dateText carries the installment's formatted amount and amountText its number (the
        // reply's AMOUNT and STATE_NUMBER, as the installment detail page shows them).
        holder.dateText.setText(NumberFormatter.formatAmount(context, balance));
        holder.amountText.setText(String.valueOf(card.getBranch()));

        // Unboxes the Long before comparing, so only an exact zero balance takes the error branch.
        if (balance == 0) {
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.dateText.setText(context.getString(R.string.cannot_get_balance));
            holder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.error_value));
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rowBackground.setBackgroundColor(context.getResources().getColor(R.color.white));
            // This fires on every bind of a nonzero-balance row, including a rebind when the row
            // scrolls back into view.
            if (context instanceof OnCardSelectionListener)
                ((OnCardSelectionListener) context).onCardBound(position);
        }

        // The tag carries this row's position to the listener, which uses it as the key into
        // checkedStates.
        holder.checkBox.setTag(position);
        // The old listener is detached first so that the setChecked below cannot fire the listener
        // left over from the row's previous position. That listener would write a stale entry into
        // checkedStates and send a spurious check or uncheck to the Context.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedStates.get(position, false));


        // Each change is recorded before it is reported, and the position and card passed on are
        // the ones captured at this bind.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedStates.put((Integer) buttonView.getTag(), isChecked);
                if (isChecked) {
                    if (context instanceof OnCardSelectionListener)
                        ((OnCardSelectionListener) context).onCardChecked(position, card);
                } else {
                    if (context instanceof OnCardSelectionListener)
                        ((OnCardSelectionListener) context).onCardUnchecked(position, card);
                }
            }
        });

        holder.clickableRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof OnCardClickListener)
                    ((OnCardClickListener) context).onCardClicked(card, position);
            }
        });
    }

    private void bindFooterHolder(FooterViewHolder holder, final int position) {

        final AccountDetailResponse card = cards.get(position - 1);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated taps within five seconds
                if (SystemClock.elapsedRealtime() - lastClickTime < 5000)
                    return;
                // This value moves only for taps that pass the check, so the five seconds count
                // from the last accepted tap. For example, taps at 10,000, 13,000 and 15,000 ms
                // are accepted, ignored and accepted.
                lastClickTime = SystemClock.elapsedRealtime();
                if (context instanceof OnFooterClickListener)
                    ((OnFooterClickListener) context).onFooterClicked();
            }
        });
    }

    /**
     * Implemented by the Context to follow checkbox state and the binding of rows that show a
     * checkbox. The positions passed are the adapter positions captured at bind time.
     */
    public interface OnCardSelectionListener {
        void onCardUnchecked(Integer position, AccountDetailResponse card);

        void onCardBound(int position);

        void onCardChecked(Integer position, AccountDetailResponse card);
    }

    public interface OnCardClickListener {
        void onCardClicked(AccountDetailResponse card, int pos);
    }

    public interface OnFooterClickListener {
        void onFooterClicked();
    }
}
