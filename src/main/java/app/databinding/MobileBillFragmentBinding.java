/*
 * Binds the mobile_bill_fragment layout, whose resource name does not follow the class name, to
 * typed final fields: a masked text input with its layout wrapper, a Spinner, six RelativeLayout
 * rows, several text views, progress and GIF views and a nested toolbar binding. The protected
 * constructor stores each view handed to it after the base ViewDataBinding constructor has run.
 * The static inflate overloads build the view tree from R.layout.mobile_bill_fragment, while the
 * bind overloads wrap a tree that already exists. The plain overloads fill the component from
 * DataBindingUtil.getDefaultComponent before delegating to the deprecated ones that take a
 * component.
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
import com.evdaza.preLogin.R;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class MobileBillFragmentBinding extends ViewDataBinding {
  /**
   * MaskEditText is a third-party EditText that applies an input mask as the user types; the mask
   * itself is defined in the layout, not here.
   */
  @NonNull
  public final MaskEditText maskedInput;

  @NonNull
  public final ToggleButton visibilityToggle;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageButton pickerButton;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CustomTextInputLayout inputLayout;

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

  /**
   * Spinner reference only; its adapter and selection listener must be set by the code that uses
   * this binding.
   */
  @NonNull
  public final Spinner billSpinner;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Included toolbar exposed as its own binding object, so its views come from
   * PrimaryToolbarBinding rather than from fields here.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so callers may use
   * AppCompat-specific methods on it alone.
   */
  @NonNull
  public final AppCompatTextView footerText;

  protected MobileBillFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaskEditText maskedInput, ToggleButton visibilityToggle, Button actionButton,
      ImageView leftIcon, ImageButton pickerButton, ImageView rightIcon,
      CustomTextInputLayout inputLayout, RelativeLayout firstRow, RelativeLayout secondRow,
      RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow,
      RelativeLayout sixthRow, Spinner billSpinner, ProgressBar progressBar, GifImageView loadingGif,
      RelativeLayout overlayLayout, PrimaryToolbarBinding toolbar, TextView titleText,
      TextView subtitleText, TextView labelText, TextView valueText, TextView amountText,
      TextView noteText, TextView dateText, TextView statusText, AppCompatTextView footerText) {
    // Runs first so the base binding knows its component, root view and the count of observable
    // fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.maskedInput = maskedInput;
    this.visibilityToggle = visibilityToggle;
    this.actionButton = actionButton;
    this.leftIcon = leftIcon;
    this.pickerButton = pickerButton;
    this.rightIcon = rightIcon;
    this.inputLayout = inputLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.billSpinner = billSpinner;
    this.progressBar = progressBar;
    this.loadingGif = loadingGif;
    this.overlayLayout = overlayLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  @NonNull
  public static MobileBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component, null unless one was registered, and hands it to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MobileBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates mobile_bill_fragment; when attachToRoot is false, root is used only for layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<MobileBillFragmentBinding>inflateInternal(inflater, R.layout.mobile_bill_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MobileBillFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-free variant; the caller is responsible for placing the returned root view into a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MobileBillFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with attachToRoot false yields a detached view whose XML root layout parameters
    // are left unresolved.
    return ViewDataBinding.<MobileBillFragmentBinding>inflateInternal(inflater, R.layout.mobile_bill_fragment, null, false, component);
  }

  public static MobileBillFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from mobile_bill_fragment, such as a fragment's existing content
    // view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MobileBillFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind works with a layout id and the base type, so the result is cast to this
    // class.
    return (MobileBillFragmentBinding)bind(component, view, R.layout.mobile_bill_fragment);
  }
}
