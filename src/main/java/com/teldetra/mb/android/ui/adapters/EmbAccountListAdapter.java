/*
 * Binds an array of AuthenticationRequest objects to account rows inflated from a layout the
 * caller chooses. onCreateViewHolder inflates that layout into an AccountViewHolder, and
 * onBindViewHolder fills it from the element at the position. The title comes from a properties
 * lookup and the icon from a drawable found by name. The row shows either an amount or a prompt,
 * depending on the balanceUpdated preference. Button clicks are passed to the context when it
 * implements the nested ItemClickListener, so one context serves resource lookups, preferences and
 * click forwarding.
 */
package com.teldetra.mb.android.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetra.mb.android.R;
import com.teldetra.mb.android.ui.components.CustButton;
import com.teldetra.mb.android.ui.components.CustTextView;
import com.teldetra.mb.android.ui.components.IranYekanFont;
import com.teldetra.mb.android.ui.components.TextFormatter;
import com.teldetra.mb.android.ui.util.EasyModeTextHelper;
import com.teldetra.mb.android.ui.util.NumberFormatter;
import com.teldetra.mb.android.ui.util.PropertiesCache;
import com.teldetra.mobile.client.AuthenticationRequest;

/**
 * Account rows showing an icon, a title, a channel and either a balance or a prompt, with two
 * action buttons.
 */
public class EmbAccountListAdapter extends RecyclerView.Adapter<EmbAccountListAdapter.AccountViewHolder> {
    /**
     * Serves three roles: resource and asset lookups, the preference store read by
     * isBalanceUpdated, and the click target when it implements ItemClickListener.
     */
    private final Context context;
    /**
     * Each element must be an AuthenticationRequest, because onBindViewHolder casts it without a
     * check.
     */
    private Object[] items;
    /**
     * The layout inflated for every row, which must contain all six ids that AccountViewHolder
     * looks up.
     */
    private int layoutResource;

    public EmbAccountListAdapter(Context context, int layoutResource, Object[] items) {

        this.items = items;
        this.layoutResource = layoutResource;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // There is no placeholder row here: an empty array gives zero rows, and a null array
        // throws.
        return items.length;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value, so every row uses layoutResource.
        if (items == null || items.length == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // A null array skips binding, and a position past the end returns early, leaving the
        // holder's previous content in place.
        if (items != null) {
            if (position >= items.length) {
                return;
            }
            // getDeviceInfo() must be non-null, since its name() feeds both the title key and the
            // icon lookup.
            AuthenticationRequest ar = (AuthenticationRequest) items[position];
            // The title comes from the key "accountTypeShort." plus the enum name, for example
            // name X gives "accountTypeShort.X".
            String deviceInfo = PropertiesCache.getFifthProperties(context).getProperty("accountTypeShort" + "." + ar.getDeviceInfo().name());

            Typeface myFont = Typeface.createFromAsset(context.getAssets(), IranYekanFont.IRANYEKAN_MOBILE_REGULAR.getFontPath());

            // The drawable is found by the lower-cased enum name. When none exists the id is 0 and
            // the icon stays empty.
            int resIdIcon = context.getResources().getIdentifier(ar.getDeviceInfo().name().toLowerCase(),
                    "drawable", context.getPackageName());
            holder.iconView.setImageResource(resIdIcon);

            holder.titleText.setText(TextFormatter.formatText(deviceInfo));
            // The subtitle shows getChannel() as is, without passing through TextFormatter.
            holder.subtitleText.setText(ar.getChannel());

            String balanceText;
            // When true, shows the formatted getRequestTime value with the amount style. Otherwise
            // shows a prompt with the hint style.
            if (isBalanceUpdated()) {
                balanceText = TextFormatter.formatText(NumberFormatter.formatAmount(context, ar.getRequestTime()));
                // The style id is looked up by name through EasyModeTextHelper and applied as the
                // text scale before the text is set.
                Integer id = EasyModeTextHelper.getInstance(context).getEasyModeResourceId(context, "AmountLabelStyle");
                holder.amountText.applyScale(id);
            } else {
                // The prompt comes from resources unformatted, while the balance text in the other
                // branch goes through TextFormatter.
                balanceText = context.getResources().getString(R.string.text_press_for_account_balance);
                Integer param = EasyModeTextHelper.getInstance(context).getEasyModeResourceId(context, "AmountHintStyle");
                holder.amountText.applyScale(param);
            }
            holder.amountText.setText(balanceText);

            // Both buttons forward to the host context only when it implements ItemClickListener,
            // otherwise clicks are ignored. The host tells the buttons apart by the view it is
            // given.
            holder.secondButton.setOnClickListener(new ItemClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof ItemClickListener) {
                        ((ItemClickListener) context).onClick(v);
                    }
                }
            });

            // New listeners are set on each bind, replacing those left by any earlier bind of a
            // recycled holder.
            holder.firstButton.setOnClickListener(new ItemClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof ItemClickListener) {
                        ((ItemClickListener) context).onClick(v);
                    }
                }
            });
        }
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, but the
        // parent is still passed so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
        return new AccountViewHolder(view);
    }

    /**
     * Holds the six row views, found once per inflated layout. onBindViewHolder reads the fields
     * directly.
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        CustTextView titleText;
        CustTextView subtitleText;
        ImageView iconView;
        CustTextView amountText;
        CustButton firstButton;
        CustButton secondButton;

        public AccountViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.accountListItemTitle);
            subtitleText = itemView.findViewById(R.id.accountListItemSubtitle);
            iconView = itemView.findViewById(R.id.accountListItemLogo);
            amountText = itemView.findViewById(R.id.amountButton);
            firstButton = itemView.findViewById(R.id.actionDetailButton);
            secondButton = itemView.findViewById(R.id.actionTransferButton);
        }
    }

    /**
     * Redeclares onClick so a host Activity can opt in by implementing this type.
     */
    public interface ItemClickListener extends View.OnClickListener {
        void onClick(View v);
    }

    /**
     * Read on every bind, defaulting to false, so each redraw reflects the current preference
     * value.
     */
    public boolean isBalanceUpdated() {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("balanceUpdated", false);
    }
}
