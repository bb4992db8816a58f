/*
 * Shows a reorderable list of MenuInfo rows and acts as the move listener for a drag helper. Rows
 * whose state is not 1 are hidden. The drag hooks reorder the items list in place, tint the
 * dragged card grey, and set it back to white on release. Icons load through the loader registered
 * under the "glide" key.
 */
package app.adapter;

import app.databinding.ListItemArrangeBinding;
import app.imageloader.ImageLoaderFactory;
import app.listener.BillItem;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.helper.component.ItemMoveCallback;
import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.R;

import java.util.Collections;
import java.util.List;

public class ArrangeAdapter extends RecyclerView.Adapter<ArrangeAdapter.ArrangeViewHolder> implements ItemMoveCallback.ItemMoveListener {


    /**
     * Holds the reference the caller passed in. Moves reorder this list directly, so the caller's
     * list takes on the new order too.
     */
    public List<MenuInfo> items;
    @Nullable
    public BillItem listener;
    public Context context;

    public ArrangeAdapter(Context context) {
        this.listener = listener;
        this.context = context;
    }

    /**
     * Neither setter notifies the adapter, so rows change only after the caller triggers a
     * refresh.
     */
    public void setItems(List<MenuInfo> items) {
        this.items = items;
    }

    public void replaceItems(List<MenuInfo> items) {
        if (this.items != null) {
            this.items = items;
        } else this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any list is set.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ArrangeViewHolder holder, int position) {
        // State 1 shows the row at full width. Any other state collapses it to a zero-size GONE
        // view. Both branches set visibility and layout params because a recycled holder may still
        // carry the other state. Hidden rows still count in getItemCount and still take part in
        // moves.
        if (items.get(position).getState() == 1) {
            holder.itemView.setVisibility(View.VISIBLE);
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // width
                    ViewGroup.LayoutParams.WRAP_CONTENT  // height
            );
            holder.itemView.setLayoutParams(layoutParams);
            holder.binding.setMenuInfo(items.get(position));
            holder.binding.executePendingBindings();
            // The icon is read back from the binding after the flush, so it belongs to this
            // position's item.
            ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getMenuInfo().getIcon(), holder.binding.imageIcon);
        } else {
            holder.itemView.setVisibility(View.GONE);
            final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    0, // width
                    0  // height
            );
            holder.itemView.setLayoutParams(layoutParams);
        }
    }


    @Override
    public ArrangeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ListItemArrangeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_arrange, parent, false);
        return new ArrangeViewHolder(binding);
    }

    @Override
    public void onItemClear(ArrangeViewHolder viewHolder) {
        viewHolder.binding.cardContainer.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        // Adjacent swaps carry the dragged item step by step and shift the rows between by one.
        // For fromPos 1 and toPos 3, swap(1,2) then swap(2,3) puts old item 1 at 3 and old items 2
        // and 3 at 1 and 2. This matches what notifyItemMoved animates.
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onItemSelected(ArrangeViewHolder viewHolder) {
        viewHolder.binding.cardContainer.setBackgroundColor(Color.GRAY);
    }

    public class ArrangeViewHolder extends RecyclerView.ViewHolder {
        final ListItemArrangeBinding binding;

        public ArrangeViewHolder(ListItemArrangeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
