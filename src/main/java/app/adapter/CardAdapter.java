/*
 * Renders CardInfo rows. Each row gets its card through the binding, then explicit setText calls
 * fill the number, name and bank fields, and two images load through the "glide" loader. Only the
 * first position shows the second icon. The CardListener passed in is bound as every row's
 * presenter at inflation.
 */
package app.adapter;

import app.databinding.ListItemCardBinding;
import app.imageloader.ImageLoaderFactory;
import app.listener.CardListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.model.CardInfo;
import com.evdaza.preLogin.R;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {
    public List<CardInfo> items;
    @Nullable
    public CardListener listener;
    public Context context;


    public CardAdapter(Context context, @Nullable CardListener listener) {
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
        // A null list means zero rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {


        holder.binding.setCardInfo(items.get(position));
        // This applies layout expressions now, so the setText calls below come after them and the
        // getCardInfo reads return this row's card.
        holder.binding.executePendingBindings();


        // statusText shows the number after BankingHelper.formatCardNumber, not the raw value.
        holder.binding.statusText.setText(BankingHelper.formatCardNumber(holder.binding.getCardInfo().getCardNumber()));

        // Both branches are needed. A recycled holder that was once at position 0 would otherwise
        // keep its icon visible at a later position.
        if (position == 0)
            holder.binding.secondIcon.setVisibility(View.VISIBLE);
        else
            holder.binding.secondIcon.setVisibility(View.GONE);

        holder.binding.numberText.setText(holder.binding.getCardInfo().getCardName());
        holder.binding.titleText.setText(holder.binding.getCardInfo().getBankName());

        // The logo goes to firstIcon and the card image to logoImage. Both loads target this
        // holder's views, so they repeat on every bind.
        ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getCardInfo().getLogo(), holder.binding.firstIcon);
        ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getCardInfo().getImgCard(), holder.binding.logoImage);

    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemCardBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_card, parent, false);
        // The presenter is set once when the row is inflated, not on each bind.
        binding.setPresenter(listener);
        return new CardViewHolder(binding);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        final ListItemCardBinding binding;

        public CardViewHolder(ListItemCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
