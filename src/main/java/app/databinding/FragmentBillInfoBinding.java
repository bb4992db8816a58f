/*
 * Holds typed references to every view of the fragment_bill_info layout, plus the binding of its
 * included toolbar, and offers the static entry points that build an instance. The inflate
 * overloads inflate the layout and bind it in one step, while bind attaches to a view tree that
 * already exists. The forms without a component fill in the one from
 * DataBindingUtil.getDefaultComponent and delegate to the deprecated forms that take a component
 * explicitly. The class is abstract and its constructor protected, so inflateInternal and bind
 * return a concrete subclass resolved from the layout id. That subclass passes the views in once,
 * and every field stays final afterwards.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentBillInfoBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView billInfoInput;

  @NonNull
  public final ToggleButton payToggle;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView billImage;

  @NonNull
  public final ImageButton billImageButton;

  @NonNull
  public final ImageView billIcon;

  @NonNull
  public final RelativeLayout billLayoutOne;

  @NonNull
  public final RelativeLayout billLayoutTwo;

  @NonNull
  public final RelativeLayout billLayoutThree;

  @NonNull
  public final RelativeLayout billLayoutFour;

  @NonNull
  public final RelativeLayout billLayoutFive;

  @NonNull
  public final LinearLayout billListLayout;

  @NonNull
  public final ProgressBar billProgress;

  @NonNull
  public final GifImageView billGif;

  @NonNull
  public final RelativeLayout billRootLayout;

  /**
   * A nested binding for the included toolbar layout rather than a view. The toolbar's own views
   * are reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView billTextOne;

  @NonNull
  public final TextView billTextTwo;

  @NonNull
  public final TextView billTextThree;

  @NonNull
  public final TextView billTextFour;

  @NonNull
  public final TextView billTextFive;

  @NonNull
  public final TextView billTextSix;

  @NonNull
  public final AppCompatTextView billTextError;

  /**
   * _localFieldCount is passed to ViewDataBinding to size its table of observed fields. The view
   * arguments are stored as given, with no null check.
   */
  protected FragmentBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView billInfoInput, ToggleButton payToggle, AppCompatButton submitButton,
      ImageView billImage, ImageButton billImageButton, ImageView billIcon,
      RelativeLayout billLayoutOne, RelativeLayout billLayoutTwo, RelativeLayout billLayoutThree,
      RelativeLayout billLayoutFour, RelativeLayout billLayoutFive, LinearLayout billListLayout,
      ProgressBar billProgress, GifImageView billGif, RelativeLayout billRootLayout,
      PrimaryToolbarBinding toolbarBinding, TextView billTextOne, TextView billTextTwo,
      TextView billTextThree, TextView billTextFour, TextView billTextFive, TextView billTextSix,
      AppCompatTextView billTextError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billInfoInput = billInfoInput;
    this.payToggle = payToggle;
    this.submitButton = submitButton;
    this.billImage = billImage;
    this.billImageButton = billImageButton;
    this.billIcon = billIcon;
    this.billLayoutOne = billLayoutOne;
    this.billLayoutTwo = billLayoutTwo;
    this.billLayoutThree = billLayoutThree;
    this.billLayoutFour = billLayoutFour;
    this.billLayoutFive = billLayoutFive;
    this.billListLayout = billListLayout;
    this.billProgress = billProgress;
    this.billGif = billGif;
    this.billRootLayout = billRootLayout;
    this.toolbarBinding = toolbarBinding;
    this.billTextOne = billTextOne;
    this.billTextTwo = billTextTwo;
    this.billTextThree = billTextThree;
    this.billTextFour = billTextFour;
    this.billTextFive = billTextFive;
    this.billTextSix = billTextSix;
    this.billTextError = billTextError;
  }

  @NonNull
  public static FragmentBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, using whatever default component
    // DataBindingUtil holds, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the top view's layout_ attributes have no parent
    // to build layout params from. The caller must add the view and supply params.
    return ViewDataBinding.<FragmentBillInfoBinding>inflateInternal(inflater, R.layout.fragment_bill_info, null, false, component);
  }

  @NonNull
  public static FragmentBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Preferred when a parent is known, so the parent can produce layout params for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used in every inflate form, so each one returns a binding of this type
    // for the fragment_bill_info tree.
    return ViewDataBinding.<FragmentBillInfoBinding>inflateInternal(inflater, R.layout.fragment_bill_info, root, attachToRoot, component);
  }

  public static FragmentBillInfoBinding bind(@NonNull View view) {
    // Binds to a view tree that is already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view by layout id through ViewDataBinding.bind, then narrows the
    // result to this type.
    return (FragmentBillInfoBinding)bind(component, view, R.layout.fragment_bill_info);
  }
}
