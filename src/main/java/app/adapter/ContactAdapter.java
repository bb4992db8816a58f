/*
 * Lists ContactInfo entries and writes each row's formatted card number, bank name and card name
 * after binding. The ContactActionHandler given at construction is attached as the handler of
 * every inflated row. Both setters only replace the list reference and notify nothing, so the
 * caller must refresh the view.
 */
package app.adapter;

import app.databinding.ContactItemLayoutBinding;
import app.listener.ContactActionHandler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.bank.helper.BankingHelper;
import com.evdaza.bank.model.ContactInfo;
import com.evdaza.preLogin.R;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {


    public List<ContactInfo> items;
    @Nullable
    public ContactActionHandler listener;
    public Context context;

    public ContactAdapter(Context context, @Nullable ContactActionHandler listener)
    {
        this.context = context;
        this.listener = listener;
    }
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        // The item is bound and flushed first, so getContactInfo in the following lines reads this
        // position's entry.
        holder.binding.setContactInfo(items.get(position));
        holder.binding.executePendingBindings();
        // nameText gets the value of getCartNumber run through BankingHelper.formatCardNumber.
        // detailText gets the card name.
        holder.binding.nameText.setText(BankingHelper.formatCardNumber(holder.binding.getContactInfo().getCartNumber()));
        holder.binding.titleText.setText(holder.binding.getContactInfo().getBankName());
        holder.binding.detailText.setText(holder.binding.getContactInfo().getCartName());
    }
    public void replaceItems(List<ContactInfo> items)
    {
            this.items = items;
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows, so no bind runs before a list is supplied.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.contact_item_layout, parent, false);
        // The handler is fixed per row at inflation, so a later change to the listener field
        // reaches only newly created rows.
        binding.setHandler(listener);
        return new ContactViewHolder(binding);
    }

    public void setItems(List<ContactInfo> items) {
        if (this.items != null) {
            this.items = items;
        } else this.items = items;
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        final ContactItemLayoutBinding binding;

        public ContactViewHolder(ContactItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
