/*
 * Holds typed references to the views of the fragment_check_new_exchange layout and offers static
 * entry points that either inflate that layout or attach to a view that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, so the layout resource and this class must stay in step. A subclass resolves
 * the views and passes them through the protected constructor, which stores each one in a final
 * field. Callers then reach the form inputs, buttons, spinner and nested toolbar binding directly.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

/**
 * Abstract because it has no rebind logic of its own; the subclass decides which resolved view
 * goes into each field and implements the dirty-flag cycle.
 */
public abstract class CheckExchangeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNationalCode;

  @NonNull
  public final ImageButton ibuttonHelp;

  @NonNull
  public final ImageButton ibuttonReturn;

  @NonNull
  public final CustomTextInputLayout inputDesc;

  @NonNull
  public final CustomTextInputLayout inputName;

  @NonNull
  public final CustomTextInputLayout inputNationalCode;

  @NonNull
  public final RelativeLayout layoutHeaderReceipt;

  @NonNull
  public final RelativeLayout layoutPersonRecieve;

  @NonNull
  public final RelativeLayout layoutPersonRecieve2;

  @NonNull
  public final LinearLayout layoutType;

  @NonNull
  public final RelativeLayout layoutTypePay;

  @NonNull
  public final ImageView receiptImg;

  @NonNull
  public final RelativeLayout relativeDesc;

  @NonNull
  public final RelativeLayout relativeReciever;

  @NonNull
  public final RelativeLayout relativeSpinner;

  @NonNull
  public final Spinner spinnerCart;

  /**
   * A nested binding for the included toolbar rather than a plain view, so the toolbar's own views
   * are reached through this object.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView txtCartTitleBalance;

  @NonNull
  public final AppCompatTextView txtCheckType;

  @NonNull
  public final AppCompatTextView txtPersonTitle;

  /**
   * Several parameters share a type, so the argument order the subclass passes must match this
   * parameter order exactly; a swap would still compile but would put the wrong view in a field.
   */
  protected CheckExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton cancelButton, AppCompatButton confirmButton, EditText edtDesc,
      EditText edtName, EditText edtNationalCode, ImageButton ibuttonHelp,
      ImageButton ibuttonReturn, CustomTextInputLayout inputDesc, CustomTextInputLayout inputName,
      CustomTextInputLayout inputNationalCode, RelativeLayout layoutHeaderReceipt,
      RelativeLayout layoutPersonRecieve, RelativeLayout layoutPersonRecieve2,
      LinearLayout layoutType, RelativeLayout layoutTypePay, ImageView receiptImg,
      RelativeLayout relativeDesc, RelativeLayout relativeReciever, RelativeLayout relativeSpinner,
      Spinner spinnerCart, PrimaryToolbarBinding toolbar, TextView txtCartTitleBalance,
      AppCompatTextView txtCheckType, AppCompatTextView txtPersonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.edtDesc = edtDesc;
    this.edtName = edtName;
    this.edtNationalCode = edtNationalCode;
    this.ibuttonHelp = ibuttonHelp;
    this.ibuttonReturn = ibuttonReturn;
    this.inputDesc = inputDesc;
    this.inputName = inputName;
    this.inputNationalCode = inputNationalCode;
    this.layoutHeaderReceipt = layoutHeaderReceipt;
    this.layoutPersonRecieve = layoutPersonRecieve;
    this.layoutPersonRecieve2 = layoutPersonRecieve2;
    this.layoutType = layoutType;
    this.layoutTypePay = layoutTypePay;
    this.receiptImg = receiptImg;
    this.relativeDesc = relativeDesc;
    this.relativeReciever = relativeReciever;
    this.relativeSpinner = relativeSpinner;
    this.spinnerCart = spinnerCart;
    this.toolbar = toolbar;
    this.txtCartTitleBalance = txtCartTitleBalance;
    this.txtCheckType = txtCheckType;
    this.txtPersonTitle = txtPersonTitle;
  }

  @NonNull
  public static CheckExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so the result is the same as the
    // four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater rules: the view is added to root only when attachToRoot is true and
    // root is non-null.
    return ViewDataBinding.<CheckExchangeBinding>inflateInternal(inflater, R.layout.fragment_check_new_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static CheckExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always inflates without a parent, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<CheckExchangeBinding>inflateInternal(inflater, R.layout.fragment_check_new_exchange, null, false, component);
  }

  public static CheckExchangeBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy instead of inflating; view must be the root of a
    // fragment_check_new_exchange layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind takes the component first and the layout id last, the
    // reverse of this method's order; the cast holds only for a binding of this layout.
    return (CheckExchangeBinding)bind(component, view, R.layout.fragment_check_new_exchange);
  }
}
