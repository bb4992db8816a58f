/*
 * Binds MenuInfo rows into the bill item layout and passes each row's image URL to the "glide"
 * loader. The optional BillItem listener is attached to every binding as it is inflated. Lists are
 * swapped by reference without any change notification, so rows update only after the caller
 * refreshes.
 */
package app.adapter;

import app.databinding.ListItemBillBinding;
import app.imageloader.ImageLoaderFactory;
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

public class BillAdapter extends RecyclerView.Adapter<BillAdapter.BillViewHolder> {
    public List<MenuInfo> items;

    @Nullable
    public BillItem listener;
    public Context context;


    public BillAdapter(Context context, @Nullable BillItem listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(List<MenuInfo> items)
    {
        this.items = items;
    }
    public void replaceItems(List<MenuInfo> items)
    {
        if (this.items != null)
        {
            this.items = items;
        }
        else  this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so nothing is bound before a list arrives.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        // executePendingBindings applies the new MenuInfo at once, so getMenuInfo below returns
        // this row's item before its image load starts.
        holder.binding.setMenuInfo(items.get(position));
        holder.binding.executePendingBindings();
    ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getMenuInfo().getImageUrl(), holder.binding.imageIcon);

    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ListItemBillBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_bill, parent, false);
        // The listener is set once per inflated binding. Reassigning the public field later
        // reaches only holders created after that.
        binding.setListener(listener);
        return new BillViewHolder(binding);
    }


    public class BillViewHolder extends RecyclerView.ViewHolder {
        final ListItemBillBinding binding;

        public BillViewHolder(ListItemBillBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
