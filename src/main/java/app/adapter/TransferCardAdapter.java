/*
 * Lists CardInfo entries. Each row shows the card name and the formatted card number, and its logo
 * loads through the loader registered under the "fresco" key. The CardListener is bound as the
 * card style of every inflated row. Lists are replaced by reference with no change notification.
 */
package app.adapter;

import app.databinding.TransferCardItemBinding;
import app.imageloader.ImageLoaderFactory;
import app.listener.CardListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.preLogin.R;

import java.util.List;

public class TransferCardAdapter extends RecyclerView.Adapter<TransferCardAdapter.TransferCardViewHolder> {
    public List<CardInfo> items;
    @Nullable
    public CardListener listener;
    public Context context;


    public TransferCardAdapter(Context context, @Nullable CardListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<CardInfo> items) {
        this.items = items;
    }

    public void replaceItems(List<CardInfo> items) {
        if (this.items != null) {
            this.items = items;
        } else this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list means no rows are bound.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(TransferCardViewHolder holder, int position) {
        holder.binding.setCardInfo(items.get(position));
        // The flush applies the new card at once, so the getCardInfo reads below return this row's
        // card.
        holder.binding.executePendingBindings();

        // bankName shows getCardName, and cardNumber shows the number after
        // BankingHelper.formatCardNumber.
        holder.binding.bankName.setText(holder.binding.getCardInfo().getCardName());
        holder.binding.cardNumber.setText(BankingHelper.formatCardNumber(holder.binding.getCardInfo().getCardNumber()));

        // Unlike the other adapters' image views, cardImage is filled by the loader under the
        // "fresco" key.
        ImageLoaderFactory.getLoader("fresco").loadImage(context, holder.binding.getCardInfo().getLogo(), holder.binding.cardImage);


    }

    @Override
    public TransferCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TransferCardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.transfer_card_item, parent, false);
        // The card style listener is set once at inflation, so a later change to the listener
        // field reaches only new rows.
        binding.setCardStyle(listener);
        return new TransferCardViewHolder(binding);
    }

    public class TransferCardViewHolder extends RecyclerView.ViewHolder {
        final TransferCardItemBinding binding;

        public TransferCardViewHolder(TransferCardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
