/*
 * Binds MenuInfo rows into the same bill item layout and loads each row's image URL through the
 * "glide" loader into imageIcon. The optional BillItem listener is attached when each row's
 * binding is inflated. Both setters only replace the list reference and send no notification to
 * the adapter.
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

public class BillImageAdapter extends RecyclerView.Adapter<BillImageAdapter.BillImageViewHolder> {
    public List<MenuInfo> items;

    @Nullable
    public BillItem listener;
    public Context context;


    public BillImageAdapter(Context context, @Nullable BillItem listener) {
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
        // With no list set, the adapter reports zero rows and never calls onBindViewHolder.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(BillImageViewHolder holder, int position) {
        // The item is bound and flushed first, so the image URL read back from the binding is this
        // position's.
        holder.binding.setMenuInfo(items.get(position));
        holder.binding.executePendingBindings();

        ImageLoaderFactory.getLoader("glide").loadImage(context, holder.binding.getMenuInfo().getImageUrl(), holder.binding.imageIcon);


    }

    @Override
    public BillImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ListItemBillBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_bill, parent, false);
        // Holders keep the listener they got at inflation, so a later change to the listener field
        // does not reach existing rows.
        binding.setListener(listener);
        return new BillImageViewHolder(binding);
    }


    public class BillImageViewHolder extends RecyclerView.ViewHolder {
        final ListItemBillBinding binding;

        public BillImageViewHolder(ListItemBillBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


}
