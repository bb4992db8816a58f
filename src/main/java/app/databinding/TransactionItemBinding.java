/*
 * Declares the typed views of one transaction entry layout together with a bindable
 * TransactionItem variable, plus factories that inflate transaction_item or bind an existing view
 * to it. Views are set once by the protected constructor and then stay fixed, so the item is the
 * only mutable state. The setter is abstract, so the concrete subclass decides how a new item
 * reaches the views. getTransactionItem only reads mTransactionItem back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.TransactionItem;

public abstract class TransactionItemBinding extends ViewDataBinding {
    /**
     * Each value text such as amountText has a matching TitleText label field; operatorText is the
     * only text view without such a pair.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView amountTitleText;

    @NonNull
    public final TextView bankNameText;

    @NonNull
    public final TextView bankLogoText;

    @NonNull
    public final TextView billIdText;

    @NonNull
    public final TextView billIdTitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView dateTitleText;

    @NonNull
    public final TextView paymentIdText;

    @NonNull
    public final TextView paymentIdTitleText;

    @NonNull
    public final TextView successText;

    @NonNull
    public final TextView successTitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView timeTitleText;

    @NonNull
    public final TextView typeBillText;

    @NonNull
    public final TextView typeBillTitleText;

    @NonNull
    public final TextView uuidText;

    @NonNull
    public final TextView uuidTitleText;

    @NonNull
    public final TextView operatorText;

    @Bindable
    protected TransactionItem mTransactionItem;

    /**
     * The 21 view arguments must follow this exact order; 19 of them are TextViews, so a swap
     * would still compile but show values under the wrong labels.
     */
    protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, CardView cardView, TextView amountText, TextView amountTitleText,
        TextView bankNameText, TextView bankLogoText, TextView billIdText, TextView billIdTitleText,
        TextView dateText, TextView dateTitleText, TextView paymentIdText,
        TextView paymentIdTitleText, TextView successText, TextView successTitleText,
        TextView timeText, TextView timeTitleText, TextView typeBillText,
        TextView typeBillTitleText, TextView uuidText, TextView uuidTitleText,
        TextView operatorText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cardView = cardView;
        this.amountText = amountText;
        this.amountTitleText = amountTitleText;
        this.bankNameText = bankNameText;
        this.bankLogoText = bankLogoText;
        this.billIdText = billIdText;
        this.billIdTitleText = billIdTitleText;
        this.dateText = dateText;
        this.dateTitleText = dateTitleText;
        this.paymentIdText = paymentIdText;
        this.paymentIdTitleText = paymentIdTitleText;
        this.successText = successText;
        this.successTitleText = successTitleText;
        this.timeText = timeText;
        this.timeTitleText = timeTitleText;
        this.typeBillText = typeBillText;
        this.typeBillTitleText = typeBillTitleText;
        this.uuidText = uuidText;
        this.uuidTitleText = uuidTitleText;
        this.operatorText = operatorText;
    }

    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the container with attachToRoot false when the container adds rows itself; the row
        // then gets that container's layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransactionItemBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.transaction_item, root, attachToRoot, component);
    }

    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransactionItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Without a parent, the root's XML layout parameters are ignored until the view is added
        // somewhere.
        return ViewDataBinding.<TransactionItemBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.transaction_item, null, false, component);
    }

    public static TransactionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransactionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Rewraps a view already inflated from transaction_item, such as a reused row; the layout
        // id picks the binding class.
        return (TransactionItemBinding)bind(component, view, com.evdaza.preLogin.R.layout.transaction_item);
    }

    /**
     * Accepts a nullable item; how the views get updated is left to the concrete subclass.
     */
    public abstract void setTransactionItem(@Nullable TransactionItem transactionItem);

    @Nullable
    public TransactionItem getTransactionItem() {
        // Returns the last stored item, or null before any has been stored.
        return mTransactionItem;
    }
}
