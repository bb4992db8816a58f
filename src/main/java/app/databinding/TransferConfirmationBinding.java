/*
 * Declares typed handles to the views of fragment_transfer_confirmation. These include a
 * microphone toggle, card list and submit buttons, the wallet, card, destination, amount, CVV2 and
 * password sections, a progress area, a voice recording area and an included toolbar binding. A
 * subclass resolves the views and hands them to the protected constructor, which only stores them
 * in final fields. Bindings come from the static factories, which either inflate the layout or
 * bind an already inflated view, and every factory ends in ViewDataBinding with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class TransferConfirmationBinding extends ViewDataBinding {
    /**
     * Fields are public and final, so callers read views directly and no field is reassigned after
     * construction.
     */
    @NonNull
    public final ToggleButton micToggle;
    @NonNull
    public final ImageButton cartListButton;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RelativeLayout walletLayout;
    @NonNull
    public final RelativeLayout cartLayout;
    @NonNull
    public final RelativeLayout destinationLayout;
    @NonNull
    public final RelativeLayout amountLayout;
    @NonNull
    public final RelativeLayout cvv2Layout;
    @NonNull
    public final RelativeLayout secondPasswordLayout;
    @NonNull
    public final RelativeLayout cartInfoLayout;
    @NonNull
    public final RelativeLayout cartSelectLayout;
    @NonNull
    public final RelativeLayout dynamicPasswordLayout;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final View amountDivider;
    @NonNull
    public final View destinationDivider;
    @NonNull
    public final View cvv2Divider;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout voiceRecordLayout;
    /**
     * Binding of the included toolbar rather than a view; the toolbar's own views hang off it.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;
    @NonNull
    public final TextView walletBalanceTitle;
    @NonNull
    public final TextView walletBalance;
    @NonNull
    public final TextView rialLabel;
    @NonNull
    public final TextView cartTitle;
    @NonNull
    public final TextView cartNumber;
    @NonNull
    public final TextView amountLabel;
    @NonNull
    public final TextView destinationLabel;
    @NonNull
    public final TextView cvv2Label;
    @NonNull
    public final TextView transferInfoLabel;
    @NonNull
    public final TextView secondPasswordLabel;

    /**
     * Arguments are positional and their names differ from the field names, so a subclass must
     * pass views in exactly this order. cartList fills cartSelectLayout and not cartListButton,
     * passwordInputLayout2 fills secondPasswordLayout, relVoiceRecord fills voiceRecordLayout, and
     * the line_ views fill the divider fields. Swapping two arguments of the same type compiles
     * but wires the wrong view.
     */
    protected TransferConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          ToggleButton toggleMic, ImageButton ibuttonCartList, Button ibuttonSubmitTransfer,
                                          RelativeLayout walletLayout, RelativeLayout cartLayout, RelativeLayout destinationLayout,
                                          RelativeLayout amountLayout, RelativeLayout cvv2Layout, RelativeLayout passwordInputLayout2,
                                          RelativeLayout cartInfo, RelativeLayout cartList, RelativeLayout dynamicPasswordLayout,
                                          RelativeLayout progressLayout, View line_amount, View line_destination, View line_cvv2,
                                          ProgressBar progressBar, GifImageView recorderGif, RelativeLayout relVoiceRecord,
                                          PrimaryToolbarBinding primaryToolbarBinding, TextView walletBalanceTitle, TextView walletBalance,
                                          TextView rialLabel, TextView cartTitle, TextView cartNumber, TextView amountLabel,
                                          TextView destinationLabel, TextView cvv2Label, TextView transferInfoLabel,
                                          TextView secondPasswordLabel) {
        // The local field count tells the base class how many observable slots the subclass will
        // use.
        super(_bindingComponent, _root, _localFieldCount);
        this.micToggle = toggleMic;
        this.cartListButton = ibuttonCartList;
        this.submitButton = ibuttonSubmitTransfer;
        this.walletLayout = walletLayout;
        this.cartLayout = cartLayout;
        this.destinationLayout = destinationLayout;
        this.amountLayout = amountLayout;
        this.cvv2Layout = cvv2Layout;
        this.secondPasswordLayout = passwordInputLayout2;
        this.cartInfoLayout = cartInfo;
        this.cartSelectLayout = cartList;
        this.dynamicPasswordLayout = dynamicPasswordLayout;
        this.progressLayout = progressLayout;
        this.amountDivider = line_amount;
        this.destinationDivider = line_destination;
        this.cvv2Divider = line_cvv2;
        this.progressBar = progressBar;
        this.recorderGif = recorderGif;
        this.voiceRecordLayout = relVoiceRecord;
        this.toolbarBinding = primaryToolbarBinding;
        this.walletBalanceTitle = walletBalanceTitle;
        this.walletBalance = walletBalance;
        this.rialLabel = rialLabel;
        this.cartTitle = cartTitle;
        this.cartNumber = cartNumber;
        this.amountLabel = amountLabel;
        this.destinationLabel = destinationLabel;
        this.cvv2Label = cvv2Label;
        this.transferInfoLabel = transferInfoLabel;
        this.secondPasswordLabel = secondPasswordLabel;
    }

    /**
     * Uses the default component; with attachToRoot false, root still supplies layout params for
     * the new view's root.
     */
    @NonNull
    public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; the overloads without one forward here or to its twin with
     * DataBindingUtil's default component.
     */
    @Deprecated
    @NonNull
    public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TransferConfirmationBinding>inflateInternal(inflater, R.layout.fragment_transfer_confirmation, root, attachToRoot, component);
    }

    @NonNull
    public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // No parent is given, so the root view is returned detached and without parent layout
        // params; the caller must attach it.
        return ViewDataBinding.<TransferConfirmationBinding>inflateInternal(inflater, R.layout.fragment_transfer_confirmation, null, false, component);
    }

    /**
     * Wraps a view already inflated from fragment_transfer_confirmation instead of inflating a new
     * one.
     */
    public static TransferConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransferConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is to this abstract type; the data binding library chooses the concrete class
        // from the layout id.
        return (TransferConfirmationBinding) bind(component, view, R.layout.fragment_transfer_confirmation);
    }
}
