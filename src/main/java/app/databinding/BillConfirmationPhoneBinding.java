/*
 * Declares typed, non-null handles to the views of R.layout.fragment_bill_confirmation_phone,
 * along with the static methods that create a binding for that layout. A concrete subclass finds
 * the views and passes them, in a fixed order, to the protected constructor, which stores each one
 * in a public final field. Callers then read these fields instead of looking views up by id. The
 * inflate overloads build a new view tree from the layout, while bind wraps a tree that already
 * exists. Every overload without a component argument delegates to its component form with
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so an instance can only come from a subclass that supplies the located views. No field
 * changes after construction, so a handle read once stays valid for the life of the binding.
 */
public abstract class BillConfirmationPhoneBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dynamicPasswordImage;
    @NonNull
    public final EditText billIdEdit;
    @NonNull
    public final EditText cvv2Edit;
    @NonNull
    public final EditText paymentIdEdit;
    @NonNull
    public final EditText secondPasswordEdit;
    @NonNull
    public final ImageButton dynamicSecondPasswordButton;
    @NonNull
    public final ToggleButton micCvv2Toggle;
    @NonNull
    public final Button submitPayBillButton;
    @NonNull
    public final ImageView cartPayImage;
    @NonNull
    public final ImageButton changeCartButton;
    @NonNull
    public final ImageView walletPayImage;
    @NonNull
    public final CustomTextInputLayout cvv2InputLayout;
    @NonNull
    public final CustomTextInputLayout nationalCodeInputLayout;
    @NonNull
    public final CustomTextInputLayout secondPasswordInputLayout;
    @NonNull
    public final RelativeLayout amountLayout;
    @NonNull
    public final RelativeLayout billIdLayout;
    @NonNull
    public final RelativeLayout cartLayout;
    @NonNull
    public final RelativeLayout destinationLayout;
    @NonNull
    public final RelativeLayout dynamicSecondPasswordLayout;
    @NonNull
    public final RelativeLayout headerShebaLayout;
    @NonNull
    public final RelativeLayout cvv2InputContainer;
    @NonNull
    public final RelativeLayout destinationInputLayout;
    @NonNull
    public final RelativeLayout toolbarContainer;
    @NonNull
    public final View amountLine;
    @NonNull
    public final View cvv2Line;
    @NonNull
    public final View destinationLine;
    @NonNull
    public final View destinationLine2;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final PieProgress pieProgress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout voiceRecordLayout;
    /**
     * This is the binding of an included layout, not a view. It has its own fields and pending
     * bindings, and BillConfirmationPhoneBindingImpl forwards invalidation, lifecycle and
     * rebinding to it.
     */
    @NonNull
    public final PrimaryToolbarBinding primaryToolbar;
    @NonNull
    public final AppCompatTextView amountErrorText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView amountTitleText;
    @NonNull
    public final TextView walletBalanceText;
    @NonNull
    public final TextView walletBalanceTitleText;
    @NonNull
    public final TextView billIdTitleText;
    @NonNull
    public final TextView cartText;
    @NonNull
    public final TextView cartNumberText;
    @NonNull
    public final TextView cartTitleText;
    @NonNull
    public final TextView cvv2TitleText;
    @NonNull
    public final TextView paymentIdTitleText;
    @NonNull
    public final TextView rialText;

    /**
     * Views are matched to fields only by position. Many parameters share a type (ImageView,
     * EditText, RelativeLayout, TextView), so a subclass that swaps two neighbours still compiles
     * but wires the wrong widget to a field.
     */
    protected BillConfirmationPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dynamicPasswordImage, EditText billIdEdit, EditText cvv2Edit, EditText paymentIdEdit, EditText secondPasswordEdit, ImageButton dynamicSecondPasswordButton, ToggleButton micCvv2Toggle, Button submitPayBillButton, ImageView cartPayImage, ImageButton changeCartButton, ImageView walletPayImage, CustomTextInputLayout cvv2InputLayout, CustomTextInputLayout nationalCodeInputLayout, CustomTextInputLayout secondPasswordInputLayout, RelativeLayout amountLayout, RelativeLayout billIdLayout, RelativeLayout cartLayout, RelativeLayout destinationLayout, RelativeLayout dynamicSecondPasswordLayout, RelativeLayout headerShebaLayout, RelativeLayout cvv2InputContainer, RelativeLayout destinationInputLayout, RelativeLayout toolbarContainer, View amountLine, View cvv2Line, View destinationLine, View destinationLine2, RelativeLayout progressLayout, PieProgress pieProgress, ProgressBar progressBar, GifImageView recorderGif, RelativeLayout voiceRecordLayout, PrimaryToolbarBinding primaryToolbar, AppCompatTextView amountErrorText, TextView amountText, TextView amountTitleText, TextView walletBalanceText, TextView walletBalanceTitleText, TextView billIdTitleText, TextView cartText, TextView cartNumberText, TextView cartTitleText, TextView cvv2TitleText, TextView paymentIdTitleText, TextView rialText) {
        // Passes _localFieldCount through to the base class, which sizes its table of observed
        // local fields from it; the subclass passes 1 for its one included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.dynamicPasswordImage = dynamicPasswordImage;
        this.billIdEdit = billIdEdit;
        this.cvv2Edit = cvv2Edit;
        this.paymentIdEdit = paymentIdEdit;
        this.secondPasswordEdit = secondPasswordEdit;
        this.dynamicSecondPasswordButton = dynamicSecondPasswordButton;
        this.micCvv2Toggle = micCvv2Toggle;
        this.submitPayBillButton = submitPayBillButton;
        this.cartPayImage = cartPayImage;
        this.changeCartButton = changeCartButton;
        this.walletPayImage = walletPayImage;
        this.cvv2InputLayout = cvv2InputLayout;
        this.nationalCodeInputLayout = nationalCodeInputLayout;
        this.secondPasswordInputLayout = secondPasswordInputLayout;
        this.amountLayout = amountLayout;
        this.billIdLayout = billIdLayout;
        this.cartLayout = cartLayout;
        this.destinationLayout = destinationLayout;
        this.dynamicSecondPasswordLayout = dynamicSecondPasswordLayout;
        this.headerShebaLayout = headerShebaLayout;
        this.cvv2InputContainer = cvv2InputContainer;
        this.destinationInputLayout = destinationInputLayout;
        this.toolbarContainer = toolbarContainer;
        this.amountLine = amountLine;
        this.cvv2Line = cvv2Line;
        this.destinationLine = destinationLine;
        this.destinationLine2 = destinationLine2;
        this.progressLayout = progressLayout;
        this.pieProgress = pieProgress;
        this.progressBar = progressBar;
        this.recorderGif = recorderGif;
        this.voiceRecordLayout = voiceRecordLayout;
        this.primaryToolbar = primaryToolbar;
        this.amountErrorText = amountErrorText;
        this.amountText = amountText;
        this.amountTitleText = amountTitleText;
        this.walletBalanceText = walletBalanceText;
        this.walletBalanceTitleText = walletBalanceTitleText;
        this.billIdTitleText = billIdTitleText;
        this.cartText = cartText;
        this.cartNumberText = cartNumberText;
        this.cartTitleText = cartTitleText;
        this.cvv2TitleText = cvv2TitleText;
        this.paymentIdTitleText = paymentIdTitleText;
        this.rialText = rialText;
    }

    /**
     * Inflates a fresh tree under root. With attachToRoot false, root only supplies layout
     * parameters, and the caller adds the returned binding's root view to the hierarchy itself.
     */
    @NonNull
    public static BillConfirmationPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id, root and attach flag to inflateInternal, which inflates the layout and
     * builds the matching binding for the new tree with the given component.
     */
    @Deprecated
    @NonNull
    public static BillConfirmationPhoneBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup root,
        boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<BillConfirmationPhoneBinding>inflateInternal(inflater, R.layout.fragment_bill_confirmation_phone, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root is not attached anywhere and gets no layout
     * parameters from a container.
     */
    @NonNull
    public static BillConfirmationPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillConfirmationPhoneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form called with root null and attachToRoot false.
        return ViewDataBinding.<BillConfirmationPhoneBinding>inflateInternal(inflater, R.layout.fragment_bill_confirmation_phone, null, false, component);
    }

    /**
     * Wraps a view that is already inflated. The view should be the root of
     * fragment_bill_confirmation_phone, because the lookup is keyed by that layout id.
     */
    public static BillConfirmationPhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillConfirmationPhoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the base bind returns a general ViewDataBinding, chosen by
        // the layout id.
        return (BillConfirmationPhoneBinding)bind(component, view, R.layout.fragment_bill_confirmation_phone);
    }
}
