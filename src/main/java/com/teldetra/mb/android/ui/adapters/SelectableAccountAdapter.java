/*
 * Shows accounts as single-choice radio rows, or one placeholder row when the item array is null
 * or empty. In that case getItemCount reports one row and getItemViewType sends every position to
 * the placeholder type, so onCreateViewHolder and onBindViewHolder pick the layout and the holder
 * by the same two type constants. The checked row is the one whose channel equals the name of the
 * account passed in, until a tap sets selectedPosition; after that selectedPosition alone decides.
 * When a radio button becomes checked, that row's channel is reported to the listener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mobile.client.AccountDetails;
import com.teldetra.mobile.client.AuthenticationRequest;

public class SelectableAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private Object[] items;
    /**
     * A value of -1 means there has been no tap yet, so binding falls back to matching
     * selectedAccount by name.
     */
    private int selectedPosition = -1;
    private AccountDetails selectedAccount;
    private AccountSelectionListener listener;
    /**
     * These are compile-time constants, so they can be used as switch case labels; the header type
     * stands for the placeholder row.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeItem = 1;

    /**
     * Holder for the placeholder layout, which has nothing to fill.
     */
    private class PlaceholderViewHolder extends RecyclerView.ViewHolder{

        public PlaceholderViewHolder(View view){
            super(view);
        }
    }

    private class RadioViewHolder extends RecyclerView.ViewHolder {

        RadioButton radioButton;
        CustTextView nameText;



        RadioViewHolder(View view) {
            super(view);
            radioButton = (RadioButton) view.findViewById(R.id.account_select_item_radio);
            nameText = (CustTextView) view.findViewById(R.id.account_select_item_text);

            int position = getAdapterPosition();

            if (SelectableAccountAdapter.this.items != null && position < SelectableAccountAdapter.this.getItemCount() && position >= 0) {
                AuthenticationRequest item = (AuthenticationRequest) SelectableAccountAdapter.this.items[position];
                nameText.setText(item.getChannel());
                radioButton.setChecked(item.getChannel().equals(selectedAccount.getName()));
            }
            // A tap records this holder's current adapter position and rebinds all rows, which
            // clears the row that was checked before.
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = getAdapterPosition();
                    SelectableAccountAdapter.this.notifyDataSetChanged();
                }
            };
            // A tap anywhere on the row clicks the radio button, so it reaches the same selection
            // listener.
            this.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RadioViewHolder.this.radioButton.performClick();
                }
            });
            this.radioButton.setOnClickListener(listener);
        }

    }

    public SelectableAccountAdapter(Context context, Object[] items,final AccountDetails selectedAccount, AccountSelectionListener listener) {
        this.context = context;
        this.items = items;
        this.selectedAccount = selectedAccount;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the array is empty, not on the position; with 3 items
        // every position is viewTypeItem.
        return (items == null || items.length == 0) ? viewTypeHeader : viewTypeItem;
    }

    @Override
    public int getItemCount() {
        // For example, a null or empty array gives 1 for the placeholder row, and 4 items give 4.
        return (this.items != null && this.items.length > 0) ? this.items.length : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            // The placeholder holder needs no binding.
            case viewTypeHeader:
                PlaceholderViewHolder placeholderViewHolder = (PlaceholderViewHolder) holder;
                break;
            case viewTypeItem:
                bindRadioViewHolder((RadioViewHolder) holder, position);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        // The holder stays null for any view type other than the two constants.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeHeader:
                v = inflater.inflate(R.layout.placeholder_radio_item, parent, false);
                holder = new PlaceholderViewHolder(v);
                break;
            case viewTypeItem:
                v = inflater.inflate(R.layout.account_select_item, parent, false);
                holder = new RadioViewHolder(v);
                break;
        }
        return holder;
    }

    private void bindRadioViewHolder(RadioViewHolder holder, final int position) {
        if (this.items != null && position < getItemCount()) {
            // The listener is replaced before setChecked below, so a check made during this bind
            // fires this row's listener with this position, not the listener the recycled holder
            // had for its previous row.
            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                              public void onCheckedChanged(CompoundButton v2, boolean isChecked) {
                                  // Only a change to checked is reported; unchecking is not
                                  // reported.
                                  if(items !=null && position >=0 && position < items.length && listener != null && isChecked){
                                      AuthenticationRequest selectedAccount= (AuthenticationRequest) items[position];
                                      listener.onAccountSelected(selectedAccount.getChannel());
                                  }
                              }

            });


            AuthenticationRequest item = (AuthenticationRequest) this.items[position];
            holder.nameText.setText(item.getChannel());
            // For example, with selectedPosition 2 only row 2 is checked, whatever the names are.
            if(selectedPosition > -1){
                holder.radioButton.setChecked(position == selectedPosition);
            }
            else{
                // Before any tap, a row is checked when its channel equals the name of the account
                // given to the constructor.
                holder.radioButton.setChecked(item.getChannel().equals(selectedAccount.getName()));
            }

        }

    }

    /**
     * Receives the channel string of the row that has just been checked.
     */
    public interface AccountSelectionListener {
        public void onAccountSelected(String accountNo);
    }

}
