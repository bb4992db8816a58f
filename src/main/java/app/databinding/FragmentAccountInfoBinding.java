/*
 * Holds direct references to the views of the account info fragment layout and builds instances of
 * itself by inflating or binding that layout. Each inflate or bind overload without a component
 * argument looks up the default DataBindingComponent and forwards to its deprecated twin. That
 * twin passes the fragment_account_info layout id to the ViewDataBinding helpers, which create the
 * concrete subclass, and the subclass hands the mapped views to the protected constructor. The
 * fields are final and set once there, so callers can read them but never replace them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentAccountInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaskEditText maskedInput;

  @NonNull
  public final ToggleButton firstToggle;

  @NonNull
  public final ToggleButton secondToggle;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds a binding object for an included toolbar layout, not a single view, so that layout's
   * views are reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding includedToolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Receives the views in the slot order the concrete subclass supplies. _localFieldCount goes to
   * the base class so it can size its tracking of observable fields.
   */
  protected FragmentAccountInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaskEditText maskedInput, ToggleButton firstToggle, ToggleButton secondToggle,
      AppCompatButton submitButton, CustomTextInputLayout inputLayout, RelativeLayout firstRow,
      RelativeLayout secondRow, RelativeLayout thirdRow, ProgressBar progressBar,
      GifImageView gifView, RelativeLayout container, PrimaryToolbarBinding includedToolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maskedInput = maskedInput;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.progressBar = progressBar;
    this.gifView = gifView;
    this.container = container;
    this.includedToolbar = includedToolbar;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view stays
   * detached. With true, the view is added to root.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_account_info, root, attachToRoot, component);
  }

  /**
   * Behaves like passing a null parent with attachToRoot false, so the new root view gets no
   * layout parameters from a parent.
   */
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAccountInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_account_info, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, rather than inflating a new one.
   */
  public static FragmentAccountInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccountInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_account_info, because the helper
    // chooses the binding class from that layout id.
    return (FragmentAccountInfoBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_account_info);
  }
}
