/*
 * Shows a list of UssdInfo rows through data binding, with one binding per recycled row. The
 * shared listener is handed to each binding when its row is created, and onBindViewHolder only
 * swaps the bound UssdInfo, so every item's taps reach the same listener.
 */
package app.adapter;

import app.databinding.UssdItemBinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.model.UssdInfo;
import com.evdaza.preLogin.R;

import java.util.ArrayList;
import java.util.List;

import app.listener.UssdClickListener;

/**
 * Adapter for UssdInfo rows in ussd_item_layout; a tap on a row goes to the listener.
 */
public class UssdAdapter extends RecyclerView.Adapter<UssdAdapter.UssdViewHolder> {

    public List<UssdInfo> items = new ArrayList<>();
    public UssdClickListener listener;
    public Activity activity;

    public UssdAdapter(Activity activity, UssdClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Shows the given list in place of the current one; a null list shows nothing.
     */
    public void replaceItems(List<UssdInfo> newItems) {
        // The given list is kept as it is, not copied, so later changes to it show after the next
        // notify call.
        items = newItems == null ? new ArrayList<>() : newItems;
        notifyDataSetChanged();
    }

    @Override
    public UssdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UssdItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.ussd_item_layout, parent, false);
        // Set once per created holder, because recycled holders skip onCreateViewHolder and keep
        // this listener.
        binding.setListener(listener);
        return new UssdViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UssdViewHolder holder, int position) {
        holder.binding.setUssdInfo(items.get(position));
        // Applies the new UssdInfo at once rather than on the next frame, so the row is measured
        // with its new content.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UssdViewHolder extends RecyclerView.ViewHolder {

        final UssdItemBinding binding;

        public UssdViewHolder(UssdItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
