/*
 * Binds an array of AuthenticationRequest items into RecyclerView rows inflated from a layout the
 * caller supplies. For each row, onBindViewHolder reads a short type label from a cached property
 * set keyed by the device-info name, picks a drawable whose resource name is that name in lower
 * case, and builds a formatted IBAN from the request's channel. Both row buttons pass their clicks
 * on to the hosting context, but only when that context implements OnAccountClickListener.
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

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.AccountViewHolder> {

    /**
     * Stored so binding can reach resources and properties, and so clicks can be forwarded to it
     * when it implements OnAccountClickListener.
     */
    private Context context;
    private Object[] accounts;
    private int layoutId;

    public AccountListAdapter(Context context, int layoutId, Object[] accounts, int[] backgrounds) {
        this.context = context;
        this.layoutId = layoutId;
        this.accounts = accounts;
    }

    @Override
    public int getItemCount() {
        return accounts.length;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder accountViewHolder, int i) {
        // A null array or a position past its end returns early, which leaves a recycled row
        // showing its old content.
        if ((accounts == null) || (i >= accounts.length)) {
            return;
        }

        AuthenticationRequest request = ((AuthenticationRequest)accounts[i]);

        // The key is "accountTypeShort." plus the device-info name, so a name X gives the key
        // "accountTypeShort.X".
        String accountTypeName = PropertiesCache.getFifthProperties(context).getProperty("accountTypeShort." + request.getDeviceInfo().name());

        // getIdentifier returns 0 when the app package has no drawable with that lower-cased name.
        int resId = context.getResources().getIdentifier(request.getDeviceInfo().name().toLowerCase(), "drawable", context.getPackageName());

        // The channel value does two jobs: it is the row's name text, and the source from which
        // the IBAN shown in balanceView is generated.
        String iban = IbanUtils.generateIban(request.getChannel());

        iban = IbanUtils.formatIban(iban);

        accountViewHolder.iconView.setImageResource(resId);
        accountViewHolder.nameView.setText(TextFormatter.format(request.getChannel()));
        accountViewHolder.typeView.setText(accountTypeName);
        accountViewHolder.balanceView.setText(TextFormatter.format(iban));

        // Listeners are attached again on every bind, replacing those left on a recycled holder.
        attachClickListeners(accountViewHolder);
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        return new AccountViewHolder(v);
    }

    /**
     * Each button gets its own listener that hands the clicked View to the context, so the host
     * can tell the two buttons apart by id. If the context does not implement
     * OnAccountClickListener, clicks do nothing.
     */
    private void attachClickListeners(AccountViewHolder holder) {
        holder.transferButton.setOnClickListener(new OnAccountClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof OnAccountClickListener)
                    ((OnAccountClickListener) context).onClick(view);
            }
        });
        holder.detailsButton.setOnClickListener(new OnAccountClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof OnAccountClickListener)
                    ((OnAccountClickListener) context).onClick(view);
            }
        });
    }

    /**
     * Finds each row view once per inflated layout. The layout given to the adapter must contain
     * every id used here, because the views are used without null checks. balanceView holds the
     * IBAN text.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        CustTextView nameView;
        CustTextView typeView;
        CustTextView balanceView;
        CustButton detailsButton;
        CustButton transferButton;
        ImageView iconView;

        public AccountViewHolder(View view) {
            super(view);
            nameView = (CustTextView) view.findViewById(R.id.accountNumberView);
            typeView = (CustTextView) view.findViewById(R.id.accountTypeView);
            balanceView = (CustTextView) view.findViewById(R.id.itemAccountIbanTextView);
            detailsButton = (CustButton) view.findViewById(R.id.seeAccountDetails);
            transferButton = (CustButton) view.findViewById(R.id.transferFromThisAccount);
            iconView = (ImageView) view.findViewById(R.id.accountIcon);
        }
    }

    /**
     * A hosting context implements this to receive clicks from both row buttons.
     */
    public interface OnAccountClickListener extends View.OnClickListener {

    }
}
