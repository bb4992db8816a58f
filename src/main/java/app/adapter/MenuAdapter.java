/*
 * Shows MenuInfo entries as title-and-icon menu rows, with icons loaded through the "glide"
 * loader. updateItems keeps the view in step with the data: the first list is announced as a range
 * insert, and later lists are diffed against the current one by title. setItems only swaps the
 * reference and notifies nothing. Every row is shown at full width on bind.
 */
package app.adapter;

import app.databinding.MenuItemBinding;
import app.imageloader.ImageLoaderFactory;
import app.listener.BillItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.R;

import java.util.List;
import java.util.Objects;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    public List<MenuInfo> items;
    @Nullable
    public BillItem listener;
    public Context context;
    public MenuAdapter(Context context, @Nullable BillItem listener) {
        this.listener = listener;
        this.context = context;
    }
    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        // Visibility and size are set on every bind, so each row is shown full width whatever its
        // view held before.
        holder.itemView.setVisibility(View.VISIBLE);
        final RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // width
                ViewGroup.LayoutParams.WRAP_CONTENT  // height
        );
        holder.itemView.setLayoutParams(layoutParams);
        holder.binding.setMenuInfo(items.get(position));
        holder.binding.executePendingBindings();
        // titleText is set explicitly after the flush, from the item just bound.
        holder.binding.titleText.setText(holder.binding.getMenuInfo().getTitle());

        ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getMenuInfo().getIcon(), holder.binding.iconImage);
    }

    public void updateItems(List<MenuInfo> newItems) {
        // With no current list nothing is on screen, so the whole new list is announced as
        // inserted from 0. For five items that is notifyItemRangeInserted(0, 5).
        if (items == null) {
            items = newItems;
            notifyItemRangeInserted(0, newItems.size());
        } else {
            // Titles serve as both identity and content, so a row whose title is unchanged is not
            // rebound even if its icon differs. For old [A,B] and new [B,C], the diff removes A,
            // inserts C and keeps B.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return items.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return items.get(oldItemPosition).getTitle().equals(newItems.get(newItemPosition).getTitle());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    MenuInfo newItem = newItems.get(newItemPosition);
                    MenuInfo oldItem = items.get(oldItemPosition);
                    return Objects.equals(newItem.getTitle(), oldItem.getTitle());
                }
            });

            // items must point at the new list before dispatch, because the notifications sent can
            // bind rows that read items.
            items = newItems;
            diffResult.dispatchUpdatesTo(this);
        }
    }



    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        MenuItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.menu_item_layout, parent, false);
        binding.setMenuItemHandler(listener);

        return new MenuViewHolder(binding);
    }

    /**
     * Unlike updateItems, this replaces the list without telling the adapter anything.
     */
    public void setItems(List<MenuInfo> items) {

        if (this.items != null) {
            this.items = items;
        } else
            this.items = items;
    }


    public class MenuViewHolder extends RecyclerView.ViewHolder {

        final MenuItemBinding binding;

        public MenuViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
