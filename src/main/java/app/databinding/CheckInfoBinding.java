/*
 * Holds typed references to the views of the fragment_check_info layout and offers static
 * factories that create or attach such a holder. The inflate overloads build a new view tree from
 * the layout, and the bind overloads wrap a tree that already exists. Each overload without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and forwards to its deprecated
 * counterpart that takes the component explicitly. A subclass looks up the views and hands them to
 * the protected constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

/**
 * Abstract because the factories below get a concrete instance from the data binding library,
 * which picks the implementation by the layout id they pass.
 */
public abstract class CheckInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final EditText firstEdit;

  @NonNull
  public final EditText secondEdit;

  @NonNull
  public final EditText thirdEdit;

  @NonNull
  public final AppCompatEditText passwordEdit;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ToggleButton operatorToggle;

  @NonNull
  public final ImageButton contactButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CustomTextInputLayout firstInputLayout;

  @NonNull
  public final CustomTextInputLayout secondInputLayout;

  @NonNull
  public final CustomTextInputLayout thirdInputLayout;

  @NonNull
  public final CustomTextInputLayout passwordInputLayout;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final RelativeLayout cartLayout;

  @NonNull
  public final RelativeLayout walletLayout;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout cvvLayout;

  @NonNull
  public final RelativeLayout dynamicPasswordLayout;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final RelativeLayout voiceLayout;

  @NonNull
  public final ImageView receiptImage;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final Spinner bankSpinner;

  /**
   * A binding object for an included layout rather than a view; reach its views through its own
   * fields or its getRoot().
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * _localFieldCount is how many observable fields the subclass tracks, and the base class sizes
   * its bookkeeping from it; the views arrive already looked up and are stored as given, matched
   * to fields by parameter order.
   */
  protected CheckInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton confirmButton, AppCompatButton cancelButton, EditText firstEdit,
      EditText secondEdit, EditText thirdEdit, AppCompatEditText passwordEdit,
      ImageButton micButton, ToggleButton operatorToggle, ImageButton contactButton,
      ImageView logoImage, CustomTextInputLayout firstInputLayout,
      CustomTextInputLayout secondInputLayout, CustomTextInputLayout thirdInputLayout,
      CustomTextInputLayout passwordInputLayout, LinearLayout amountLayout,
      RelativeLayout cartLayout, RelativeLayout walletLayout, RelativeLayout infoLayout,
      RelativeLayout cvvLayout, RelativeLayout dynamicPasswordLayout, LinearLayout progressLayout,
      RelativeLayout voiceLayout, ImageView receiptImage, RelativeLayout bottomLayout,
      RelativeLayout topLayout, RelativeLayout middleLayout, Spinner bankSpinner,
      PrimaryToolbarBinding toolbar, TextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView detailText, TextView valueText, AppCompatTextView labelText,
      AppCompatTextView footerText) {
    // The base class must be set up first, since Java requires super to run before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.thirdEdit = thirdEdit;
    this.passwordEdit = passwordEdit;
    this.micButton = micButton;
    this.operatorToggle = operatorToggle;
    this.contactButton = contactButton;
    this.logoImage = logoImage;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.passwordInputLayout = passwordInputLayout;
    this.amountLayout = amountLayout;
    this.cartLayout = cartLayout;
    this.walletLayout = walletLayout;
    this.infoLayout = infoLayout;
    this.cvvLayout = cvvLayout;
    this.dynamicPasswordLayout = dynamicPasswordLayout;
    this.progressLayout = progressLayout;
    this.voiceLayout = voiceLayout;
    this.receiptImage = receiptImage;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bankSpinner = bankSpinner;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.footerText = footerText;
  }

  @NonNull
  public static CheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the library's default one is used, and that default may itself be
    // null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_check_info; when attachToRoot is true the new tree is added to root,
    // otherwise root, if not null, only supplies layout parameters for the top view.
    return ViewDataBinding.<CheckInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_check_info, root, attachToRoot, component);
  }

  @NonNull
  public static CheckInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with only the inflater, so the tree has no parent and is never attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, LayoutInflater ignores the layout params of the top element, so the caller
    // must add the returned root view itself.
    return ViewDataBinding.<CheckInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_check_info, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_check_info, because the layout id
   * passed along tells the library which implementation to build.
   */
  public static CheckInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind method returns a plain ViewDataBinding.
    return (CheckInfoBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_check_info);
  }
}
