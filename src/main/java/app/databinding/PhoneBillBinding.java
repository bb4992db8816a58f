/*
 * Abstract binding for the phone_bill_fragment layout. It covers a MaskEditText inside a
 * CustomTextInputLayout, a Spinner, a ToggleButton, a Button, an ImageButton, a GifImageView, a
 * ProgressBar, seven RelativeLayouts, an included PrimaryToolbarBinding and several text views.
 * All inflate and bind overloads pass the same layout id into ViewDataBinding, which obtains the
 * concrete subclass from the data binding mapper. The constructor only stores what that subclass
 * passes by position. Callers read the public fields directly once the binding is returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class PhoneBillBinding extends ViewDataBinding {
    /**
     * Typed as MaskEditText, so callers reach its masking API without a cast.
     */
    @NonNull
    public final MaskEditText phoneNumberInput;
    @NonNull
    public final ToggleButton favoriteToggle;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageButton micButton;
    @NonNull
    public final ImageView helpIcon;
    /**
     * Declared with the custom layout class, so a subclass passing a plain TextInputLayout would
     * not compile.
     */
    @NonNull
    public final CustomTextInputLayout inputLayout;
    @NonNull
    public final RelativeLayout firstRowLayout;
    @NonNull
    public final RelativeLayout secondRowLayout;
    @NonNull
    public final RelativeLayout thirdRowLayout;
    @NonNull
    public final RelativeLayout fourthRowLayout;
    @NonNull
    public final RelativeLayout fifthRowLayout;
    @NonNull
    public final RelativeLayout sixthRowLayout;
    @NonNull
    public final Spinner operatorSpinner;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * A GifImageView, which can display an animated GIF drawable.
     */
    @NonNull
    public final GifImageView recorderGif;
    @NonNull
    public final RelativeLayout recordLayout;
    /**
     * A nested binding for an included layout; its views are reached through its own fields.
     */
    @NonNull
    public final PrimaryToolbarBinding includedToolbar;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView feeText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatTextView passwordLabel;

    /**
     * Views are matched by position. Many share a type (seven RelativeLayouts, eight TextViews),
     * so a subclass passing them in a different order would compile but fill the wrong fields, for
     * example swapping amountText and dateText.
     */
    protected PhoneBillBinding(Object _bindingComponent, View _root, int _localFieldCount, MaskEditText phoneNumberInput, ToggleButton favoriteToggle, Button submitButton, ImageView logoImage,
            ImageButton micButton, ImageView helpIcon, CustomTextInputLayout inputLayout, RelativeLayout firstRowLayout, RelativeLayout secondRowLayout, RelativeLayout thirdRowLayout, RelativeLayout fourthRowLayout, RelativeLayout fifthRowLayout, RelativeLayout sixthRowLayout, Spinner operatorSpinner,
            ProgressBar progressBar, GifImageView recorderGif, RelativeLayout recordLayout, PrimaryToolbarBinding includedToolbar, TextView headerText, TextView amountText, TextView dateText, TextView feeText, TextView balanceText, TextView noteText, TextView errorText, TextView hintText, AppCompatTextView passwordLabel) {
        // The base class sizes its observed-field table from _localFieldCount before any view is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.phoneNumberInput = phoneNumberInput;
        this.favoriteToggle = favoriteToggle;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.micButton = micButton;
        this.helpIcon = helpIcon;
        this.inputLayout = inputLayout;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.sixthRowLayout = sixthRowLayout;
        this.operatorSpinner = operatorSpinner;
        this.progressBar = progressBar;
        this.recorderGif = recorderGif;
        this.recordLayout = recordLayout;
        this.includedToolbar = includedToolbar;
        this.headerText = headerText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.noteText = noteText;
        this.errorText = errorText;
        this.hintText = hintText;
        this.passwordLabel = passwordLabel;
    }

    @NonNull
    public static PhoneBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which is null when none was installed through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root, and the binding is still the
        // return value.
        return ViewDataBinding.<PhoneBillBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.phone_bill_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static PhoneBillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhoneBillBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the view comes back detached and its root
        // layout attributes are not applied.
        return ViewDataBinding.<PhoneBillBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.phone_bill_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from phone_bill_fragment; the view's layout tag lets the
     * mapper pick the concrete class.
     */
    public static PhoneBillBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhoneBillBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the mapper maps this layout id to a PhoneBillBinding subclass.
        return (PhoneBillBinding)bind(component, view, com.evdaza.preLogin.R.layout.phone_bill_fragment);
    }
}
