/*
 * Exposes the views of the fragment_pay_bill_confirmation layout as final fields, filled by a
 * concrete subclass through the protected constructor, along with an included toolbar binding. The
 * static inflate overloads all lead to ViewDataBinding.inflateInternal and the bind overloads to
 * ViewDataBinding.bind, each with that layout id. When the caller gives no component,
 * DataBindingUtil's default is used. Callers reach the views through these fields rather than
 * looking them up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class PayBillConfirmationBinding extends ViewDataBinding {
    // included
    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final CustomTextInputLayout paymentIdLayout;
    @NonNull
    public final CustomTextInputLayout billIdLayout;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * GifImageView comes from the pl.droidsonroids.gif library, which displays animated GIFs.
     */
    @NonNull
    public final GifImageView recorderGif;
    /**
     * PieProgress comes from the com.deepan.pieprogress library and is separate from the platform
     * ProgressBar held in progressBar.
     */
    @NonNull
    public final PieProgress progressPie;
    @NonNull
    public final RelativeLayout voiceRecordLayout;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerCart;
    @NonNull
    public final View dividerPayment;
    @NonNull
    public final View dividerAmount;
    @NonNull
    public final RelativeLayout billLayout;
    @NonNull
    public final RelativeLayout insuranceLayout;
    @NonNull
    public final RelativeLayout amountLayout;
    @NonNull
    public final RelativeLayout cartInfoLayout;
    @NonNull
    public final RelativeLayout cartLayout;
    @NonNull
    public final RelativeLayout walletLayout;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final ToggleButton walletToggle;
    @NonNull
    public final TextView walletBalanceText;
    @NonNull
    public final TextView rialText;
    @NonNull
    public final TextView cartLabelText;
    @NonNull
    public final TextView billLabelText;

    @NonNull
    public final TextView cartTitleText;
    @NonNull
    public final TextView cartNumberText;
    @NonNull
    public final TextView balanceTitleText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView billIdTaminText;
    @NonNull
    public final TextView amountTaminText;

    /**
     * Both inputs are typed as plain EditText, so a subclass may pass any EditText subtype, such
     * as an AutoCompleteTextView, for these slots.
     */
    @NonNull
    public final EditText paymentIdInput;
    @NonNull
    public final EditText billIdInput;


    /**
     * Parameter order differs from field order, and a subclass must follow this order. Same-typed
     * neighbours would accept each other's views without a compile error: the six RelativeLayouts
     * from amountLayout to walletLayout, the five divider Views, and the run of TextViews at the
     * end.
     */
    protected PayBillConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText billIdInput
            , EditText paymentIdInput
            , ImageButton micButton
            , ToggleButton walletToggle
            , Button submitButton
            , CustomTextInputLayout billIdLayout
            , CustomTextInputLayout paymentIdLayout
            , RelativeLayout amountLayout
            , RelativeLayout cartInfoLayout
            , RelativeLayout cartLayout
            , RelativeLayout billLayout
            , RelativeLayout insuranceLayout
            , RelativeLayout walletLayout
            , View dividerTop
            , View dividerBottom
            , View dividerCart
            , View dividerPayment
            , View dividerAmount
            , RelativeLayout contentLayout
            , PieProgress progressPie
            , ProgressBar progressBar
            , GifImageView recorderGif
            , RelativeLayout voiceRecordLayout
            , RelativeLayout footerLayout
            , PrimaryToolbarBinding toolbarBinding
            , TextView walletBalanceText
            , TextView rialText
            , TextView cartLabelText
            , TextView billLabelText
            , TextView cartTitleText
            , TextView cartNumberText
            , TextView balanceTitleText
            , TextView balanceText
            , TextView billIdTaminText
            , TextView amountTaminText) {
        // The local field count sizes the base class's table of observed fields that the subclass
        // may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.paymentIdLayout = paymentIdLayout;
        this.billIdLayout = billIdLayout;
        this.progressBar = progressBar;
        this.recorderGif = recorderGif;
        this.progressPie = progressPie;
        this.voiceRecordLayout = voiceRecordLayout;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.dividerCart = dividerCart;
        this.dividerPayment = dividerPayment;
        this.dividerAmount = dividerAmount;
        this.billLayout = billLayout;
        this.insuranceLayout = insuranceLayout;
        this.amountLayout = amountLayout;
        this.cartInfoLayout = cartInfoLayout;
        this.cartLayout = cartLayout;
        this.walletLayout = walletLayout;
        this.submitButton = submitButton;
        this.micButton = micButton;
        this.walletToggle = walletToggle;
        this.walletBalanceText = walletBalanceText;
        this.rialText = rialText;
        this.cartLabelText = cartLabelText;
        this.billLabelText = billLabelText;
        this.cartTitleText = cartTitleText;
        this.cartNumberText = cartNumberText;
        this.balanceTitleText = balanceTitleText;
        this.balanceText = balanceText;
        this.billIdTaminText = billIdTaminText;
        this.amountTaminText = amountTaminText;
        this.paymentIdInput = paymentIdInput;
        this.billIdInput = billIdInput;
    }

    @NonNull
    public static PayBillConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout is inflated detached with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayBillConfirmationBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot) {
        // When a parent is given, it supplies layout parameters, and attachToRoot decides whether
        // the new view is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PayBillConfirmationBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root
            , boolean attachToRoot
            , @Nullable Object component) {
        return ViewDataBinding.<PayBillConfirmationBinding>inflateInternal(inflater
                , R.layout.fragment_pay_bill_confirmation, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PayBillConfirmationBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<PayBillConfirmationBinding>inflateInternal(inflater
                , R.layout.fragment_pay_bill_confirmation, null, false, component);
    }

    public static PayBillConfirmationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PayBillConfirmationBinding bind(@NonNull View view
            , @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_pay_bill_confirmation. Passing that
        // layout id lets the base class pick the matching binding.
        return (PayBillConfirmationBinding) bind(component, view, R.layout.fragment_pay_bill_confirmation);
    }
}
