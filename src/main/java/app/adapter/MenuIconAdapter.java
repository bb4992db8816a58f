/*
 * Shows MenuInfo entries in the menu item layout, with a local drawable as each row's icon, chosen
 * by the item's id. The optional BillItem listener is attached to every inflated binding as its
 * menu item handler. Lists are swapped by reference only, with no change notification.
 */
package app.adapter;

import app.databinding.MenuItemBinding;
import app.listener.BillItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.R;

import java.util.List;

public class MenuIconAdapter extends RecyclerView.Adapter<MenuIconAdapter.MenuIconViewHolder> {
    public List<MenuInfo> items;
    @Nullable
    public BillItem listener;
    public Context context;

    public MenuIconAdapter(Context context, @Nullable BillItem listener) {
        this.listener = listener;
        this.context = context;
    }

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
        // A null list counts as zero rows.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(MenuIconViewHolder viewHolder, int position) {
        // Binding and flushing first makes getMenuInfo return this position's item.
        viewHolder.binding.setMenuInfo(items.get(position));
        viewHolder.binding.executePendingBindings();
        // The id is read as a drawable resource id, so it must name one of the app's image
        // resources.
        viewHolder.binding.iconImage.setImageResource(viewHolder.binding.getMenuInfo().getId());
    }

    @Override
    public MenuIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MenuItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.menu_item_layout, parent, false);
        // The handler is set once per inflated row, not on each bind.
        binding.setMenuItemHandler(listener);
        return new MenuIconViewHolder(binding);
    }

    public class MenuIconViewHolder extends RecyclerView.ViewHolder {
        final MenuItemBinding binding;

        public MenuIconViewHolder(MenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
