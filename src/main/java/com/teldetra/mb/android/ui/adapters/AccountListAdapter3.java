/*
 * Shows an array of AuthenticationRequest objects as RecyclerView rows, each with an icon, a name,
 * a short type label, a formatted IBAN and two action buttons. onCreateViewHolder inflates the
 * layout id given to the constructor, the view holder finds the six child views once, and
 * onBindViewHolder fills them from the item at that position. The type label comes from a cached
 * Properties set keyed by the name() of getDeviceInfo(), and the icon is a drawable found by that
 * same name in lower case. Both buttons pass their clicks to the context when it implements
 * AccountClickListener.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mb.android.util.IbanUtils;
import com.teldetra.mobile.client.AuthenticationRequest;

import java.util.Properties;

public class AccountListAdapter3 extends RecyclerView.Adapter<AccountListAdapter3.AccountViewHolder> {

   private Context context;
    private int layoutResId;
    /**
     * Each element is cast to AuthenticationRequest when bound, so an element of any other type
     * fails at bind time.
     */
    private Object[] items;

    public AccountListAdapter3(Context context, int layoutResId, Object[] objects, int[] viewIds) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = objects;
    }

    public int getItemCount() {
        return this.items.length;
    }

    public void onBindViewHolder(AccountViewHolder holder, int position) {

        // Guards against a null array or a position past its end; such a row keeps whatever its
        // recycled holder last showed.
        if (this.items != null && position < this.items.length) {
            AuthenticationRequest authenticationRequest = (AuthenticationRequest) this.items[position];
            Properties prop = PropertiesCache.getFifthProperties(this.context);
            // For example, a name() of SAVINGS looks up the key accountTypeShort.SAVINGS; a
            // missing key gives null label text.
            String accountType = prop.getProperty("accountTypeShort."+ authenticationRequest.getDeviceInfo().name());
            // getIdentifier returns 0 when the app package has no drawable with this lower-cased
            // name.
            int imageResourceId = context.getResources().getIdentifier(authenticationRequest.getDeviceInfo().name().toLowerCase(), "drawable", context.getPackageName());
            // The channel value is turned into an IBAN, formatted, and then shown in the view the
            // holder calls balance text.
            String iban = IbanUtils.formatIban(IbanUtils.generateIban(authenticationRequest.getChannel()));

            holder.iconView.setImageResource(imageResourceId);
            holder.nameText.setText(TextFormatter.format(authenticationRequest.getChannel()));
            holder.typeText.setText(accountType);
            holder.balanceText.setText(TextFormatter.format(iban));
            // Runs on every bind, so it replaces the listeners left on the holder by the row it
            // showed before.
            bindClickListeners(holder);
        }
    }

    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(this.layoutResId, parent, false);
        return new AccountViewHolder(v);
    }

    /**
     * Both buttons use the same forwarding, so the context gets only the clicked view and must
     * tell the primary and secondary buttons apart by that view; when the context does not
     * implement the interface, the click is dropped.
     */
    private void bindClickListeners(AccountViewHolder holder) {
        holder.secondaryButton.setOnClickListener(new AccountClickListener() {
            public void onClick(View v) {
                if (AccountListAdapter3.this.context instanceof AccountClickListener) {
                    ((AccountClickListener) AccountListAdapter3.this.context).onClick(v);
                }
            }
        });
        holder.primaryButton.setOnClickListener(new AccountClickListener() {
            public void onClick(View v) {
                if (AccountListAdapter3.this.context instanceof AccountClickListener) {
                    ((AccountClickListener) AccountListAdapter3.this.context).onClick(v);
                }
            }
        });
    }

    /**
     * Implemented by a hosting context to receive clicks from the row buttons.
     */
    public interface AccountClickListener extends View.OnClickListener {
        @Override
        public void onClick(View view);
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        public CustTextView balanceText;
        public CustTextView nameText;
        public CustButton primaryButton;
        public CustButton secondaryButton;
        public ImageView iconView;
        public CustTextView typeText;

        /**
         * Finds the child views once when the holder is created, so binds don't search again; a
         * layout that uses other view types for these ids fails on the casts.
         */
        public AccountViewHolder(View view) {
            super(view);
            this.nameText = (CustTextView) view.findViewById(R.id.account_name_desc_text);
            this.typeText = (CustTextView) view.findViewById(R.id.account_type_desc);
            this.balanceText = (CustTextView) view.findViewById(R.id.account_balance_desc_text);
            this.primaryButton = (CustButton) view.findViewById(R.id.account_primary_action);
            this.secondaryButton = (CustButton) view.findViewById(R.id.account_secondary_action);
            this.iconView = (ImageView) view.findViewById(R.id.account_icon);
        }
    }
}
