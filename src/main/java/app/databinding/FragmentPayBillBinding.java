/*
 * Declares typed fields for the views of the fragment_pay_bill layout, along with the static
 * inflate and bind entry points that create the binding. A concrete subclass maps the inflated
 * tree and hands each view to the protected constructor, which only stores them in public final
 * fields. Every factory method ends in inflateInternal or in the bind helper of ViewDataBinding
 * with R.layout.fragment_pay_bill, so callers always get an instance tied to that layout. Callers
 * then reach views directly through the fields, and reach the toolbar's views through
 * toolbarBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Holds the 30 views of fragment_pay_bill. Subclasses must pass them in exactly this parameter
 * order, because many neighbouring parameters share a type and a swap would still compile.
 */
public abstract class FragmentPayBillBinding extends ViewDataBinding {
    @NonNull
    public final AutoCompleteTextView firstInput;

    @NonNull
    public final AutoCompleteTextView secondInput;

    @NonNull
    public final ToggleButton firstToggle;

    @NonNull
    public final ToggleButton secondToggle;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final CustomTextInputLayout firstInputLayout;

    @NonNull
    public final CustomTextInputLayout secondInputLayout;

    /**
     * The seven row layouts are told apart only by position. firstRow is whatever RelativeLayout
     * arrives as the eleventh view argument, and seventhRow is the seventeenth.
     */
    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final RelativeLayout fifthRow;

    @NonNull
    public final RelativeLayout sixthRow;

    @NonNull
    public final RelativeLayout seventhRow;

    /**
     * Typed as plain View, so any widget kind passed in this position is accepted without a cast
     * error.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final GifImageView recorderGif;

    @NonNull
    public final RelativeLayout voiceRecordLayout;

    /**
     * The included toolbar is a binding of its own, and its views are reached through it.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView balanceTitleText;

    @NonNull
    public final TextView cartNumberText;

    @NonNull
    public final TextView cartTitleText;

    @NonNull
    public final TextView rialText;

    /**
     * This is the seventh of the eight TextView parameters, so swapping it with a neighbour such
     * as rialText still compiles.
     */
    @NonNull
    public final TextView typeErrorText;

    @NonNull
    public final TextView billLabelText;

    /**
     * Same-typed parameters are assigned purely by position. There are eight RelativeLayouts
     * (seven rows plus voiceRecordLayout), eight TextViews, and two each of AutoCompleteTextView,
     * ToggleButton and CustomTextInputLayout, so only the order tells them apart.
     */
    protected FragmentPayBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AutoCompleteTextView firstInput, AutoCompleteTextView secondInput, ToggleButton firstToggle,
        ToggleButton secondToggle, AppCompatButton submitButton, ImageView firstImage,
        ImageButton imageButton, ImageView secondImage, CustomTextInputLayout firstInputLayout,
        CustomTextInputLayout secondInputLayout, RelativeLayout firstRow, RelativeLayout secondRow,
        RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow,
        RelativeLayout sixthRow, RelativeLayout seventhRow, View divider, ProgressBar progressBar,
        GifImageView recorderGif, RelativeLayout voiceRecordLayout,
        PrimaryToolbarBinding toolbarBinding, TextView titleText, TextView balanceText,
        TextView balanceTitleText, TextView cartNumberText, TextView cartTitleText,
        TextView rialText, TextView typeErrorText, TextView billLabelText) {
      // The superclass runs first with the local field count. The assignments below then store
      // whatever the subclass passed, without checks.
      super(_bindingComponent, _root, _localFieldCount);
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.firstToggle = firstToggle;
      this.secondToggle = secondToggle;
      this.submitButton = submitButton;
      this.firstImage = firstImage;
      this.imageButton = imageButton;
      this.secondImage = secondImage;
      this.firstInputLayout = firstInputLayout;
      this.secondInputLayout = secondInputLayout;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.fourthRow = fourthRow;
      this.fifthRow = fifthRow;
      this.sixthRow = sixthRow;
      this.seventhRow = seventhRow;
      this.divider = divider;
      this.progressBar = progressBar;
      this.recorderGif = recorderGif;
      this.voiceRecordLayout = voiceRecordLayout;
      this.toolbarBinding = toolbarBinding;
      this.titleText = titleText;
      this.balanceText = balanceText;
      this.balanceTitleText = balanceTitleText;
      this.cartNumberText = cartNumberText;
      this.cartTitleText = cartTitleText;
      this.rialText = rialText;
      this.typeErrorText = typeErrorText;
      this.billLabelText = billLabelText;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated view is added to
     * root; otherwise root only supplies layout params.
     */
    @NonNull
    public static FragmentPayBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // getDefaultComponent returns the component set globally through DataBindingUtil, which is
      // null when none was set.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Overload for callers that supply their own binding component.
     */
    @Deprecated
    @NonNull
    public static FragmentPayBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // inflateInternal inflates R.layout.fragment_pay_bill and returns the binding for its root.
      // The type argument only fixes the static type of the result.
      return ViewDataBinding.<FragmentPayBillBinding>inflateInternal(inflater, R.layout.fragment_pay_bill, root, attachToRoot, component);
    }

    /**
     * With no parent, layout params on the layout's root view are not applied.
     */
    @NonNull
    public static FragmentPayBillBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates to the two-argument overload, which passes a null parent and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPayBillBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // Behaves like the four-argument overload with a null parent and attachToRoot false.
      return ViewDataBinding.<FragmentPayBillBinding>inflateInternal(inflater, R.layout.fragment_pay_bill, null, false, component);
    }

    /**
     * view must be the root of a fragment_pay_bill layout, because the result is cast to this
     * type.
     */
    public static FragmentPayBillBinding bind(@NonNull View view) {
      // Uses the default component, as the inflate overloads do.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPayBillBinding bind(@NonNull View view, @Nullable Object component) {
      // Passes the layout id so the lookup targets the fragment_pay_bill binding for this view.
      return (FragmentPayBillBinding)bind(component, view, R.layout.fragment_pay_bill);
    }
}
