/*
 * Declares the views and two bindable properties of the transfer_card_item layout: an image view,
 * a bank name text and a card number text. The two properties are a CardInfo and a CardListener,
 * which a concrete subclass stores through the abstract setters and the getters read back.
 * Instances come from the inflate overloads, which inflate that layout, or from bind on a view
 * already inflated from it. The default component is used when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evdaza.bank.model.CardInfo;

import app.listener.CardListener;

public abstract class TransferCardItemBinding extends ViewDataBinding {

    @NonNull
    public final SimpleDraweeView cardImage;

    @NonNull
    public final AppCompatTextView bankName;

    @NonNull
    public final AppCompatTextView cardNumber;

    @Bindable
    protected CardInfo cardInfo;

    /**
     * Holds a CardListener under the name cardStyle; the setter, getter and layout expressions all
     * use that name.
     */
    @Bindable
    protected CardListener cardStyle;

    /**
     * The three views must come from the inflated transfer_card_item layout; they are final and
     * set only here.
     */
    protected TransferCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      SimpleDraweeView cardImage, AppCompatTextView bankName,
                                      AppCompatTextView cardNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.bankName = bankName;
        this.cardNumber = cardNumber;
    }

    @NonNull
    public static TransferCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Abstract, so the subclass stores the value; null is accepted.
     */
    public abstract void setCardInfo(@Nullable CardInfo item);

    @Nullable
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /**
     * Takes the listener that is held in cardStyle; null is accepted.
     */
    public abstract void setCardStyle(@Nullable CardListener callBack);

    @Nullable
    public CardListener getCardStyle() {
        return cardStyle;
    }

    @Deprecated
    @NonNull
    public static TransferCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates transfer_card_item under root and adds it only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater,
                com.evdaza.preLogin.R.layout.transfer_card_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static TransferCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransferCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With no parent and no attach, the caller must place getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater,
                com.evdaza.preLogin.R.layout.transfer_card_item, null, false,
                component);
    }

    public static TransferCardItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the binding made for the view is not a
        // TransferCardItemBinding.
        return (TransferCardItemBinding) ViewDataBinding.bind(component, view,
                com.evdaza.preLogin.R.layout.transfer_card_item);
    }
}
