/*
 * Feeds a RecyclerView with account cards from an array of AccountDetails objects. When the array
 * is null or empty, the adapter reports one row of the empty view type. That row gets the
 * placeholder layout in onCreateViewHolder, and nothing is bound to it. Otherwise every row is a
 * card showing the account number and name. The card's button asks the hosting activity to start
 * EmbSelectAccountForCardActivity for a result.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.activities.EmbChangeAccountRelatedCardActivity;
import com.teldetra.mb.android.ui.activities.EmbSelectAccountForCardActivity;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mobile.client.AccountDetails;

public class CardAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both view types are constant fields, so the switch statements below can use them as case
     * labels.
     */
    private final int emptyViewType = 0;
    private final int itemViewType = 1;

    /**
     * Rows are read from the caller's own array reference and cast to AccountDetails when bound.
     */
    private Object[] items;

    /**
     * Used for resource strings. When a card button is clicked, it is cast to
     * EmbChangeAccountRelatedCardActivity to start the selection screen, so it must be that
     * activity.
     */
    private Context context;

    public CardAccountAdapter(Context c, Object[] list) {
        context = c;
        items = list;
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one placeholder row
        return items != null && items.length > 0 ? items.length : 1;
    }

    /**
     * The type depends only on whether the array has content, never on position. A null or empty
     * array gives the placeholder type for the single row at position 0; any content gives the
     * card type for every position.
     */
    @Override
    public int getItemViewType(int position) {
        return items == null || items.length == 0 ? emptyViewType : itemViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case emptyViewType:
                // The placeholder has no data to bind, so the cast is the only step.
                EmptyViewHolder emptyView = (EmptyViewHolder) holder;
                break;
            case itemViewType:
                CardViewHolder itemView = (CardViewHolder) holder;
                bindCard(itemView, position);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case emptyViewType:
                View noDataView = layoutInflater.inflate(2131558542, parent, false);
                holder = new EmptyViewHolder(noDataView);
                break;
            case itemViewType:
                View cardView = layoutInflater.inflate(2131558608, parent, false);
                holder = new CardViewHolder(cardView);
                break;
            default:
                break;
        }
        return holder;
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View row) {
            super(row);
        }
    }

    private static class CardViewHolder extends RecyclerView.ViewHolder {

        CustTextView titleText;
        CustTextView numberText;
        CustButton detailsButton;

        CardViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so rebinding a recycled holder only sets text
            // and a listener.
            titleText = itemView.findViewById(R.id.card_prod_ac_no);
            numberText = itemView.findViewById(R.id.item_title);
            detailsButton = itemView.findViewById(R.id.card_details);
        }
    }

    private void bindCard(final CardViewHolder holder, int position) {
        // When the position is past the array, nothing is set and the holder keeps whatever it
        // showed before.
        if (items != null && position < items.length) {
            final AccountDetails card = (AccountDetails) items[position];
            // The title is a fixed resource string with the account number appended, passed
            // through TextFormatter. For example, the prefix string followed by the account number
            // forms one line of text.
            holder.titleText.setText(TextFormatter.format(context.getResources().getString(2131886601) + card.getAccountNo()));
            holder.numberText.setText(TextFormatter.format(card.getName()));
            holder.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Intent intent = new Intent(v.getContext(), EmbSelectAccountForCardActivity.class);
                    // The card travels to the selection screen under the key card_info. The result
                    // returns to the hosting activity with request code 113.
                    intent.putExtra("card_info", card);
                    ((EmbChangeAccountRelatedCardActivity) context).startActivityForResult(intent, 113);
                }
            });
        }
    }
}
