/*
 * Holds typed references to every view in the fragment_check_reciver_info layout, including the
 * binding of the included priamry_toolbar layout, and offers static inflate and bind entry points.
 * The fields are final and are set once by the protected constructor, which receives them from the
 * concrete subclass after the views are located. Callers reach the views through these fields
 * instead of looking them up by id. The no-component overloads forward DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding with this layout's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import lib.kingja.switchbutton.SwitchMultiButton;

public abstract class FragmentCheckReceiverInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView amount;

  @NonNull
  public final AppCompatTextView bankProperty;

  /**
   * Filled from the btn_submit id, so the field name and the layout id differ.
   */
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final LinearLayout card;

  /**
   * Filled from the chck_state_title id.
   */
  @NonNull
  public final AppCompatTextView checkStateTitle;

  /**
   * Filled from the chck_status id, next to txtCheckStatus, which comes from txt_check_status.
   */
  @NonNull
  public final AppCompatTextView checkStatus;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView desc;

  /**
   * Filled from the edt_check_desc id.
   */
  @NonNull
  public final AppCompatEditText checkDescEdit;

  @NonNull
  public final CustomTextInputLayout inputDesc;

  @NonNull
  public final LinearLayout contentReceipt;

  /**
   * The included toolbar sits inside this view; it is slot 1, which the subclass's include table
   * names as the toolbar's parent.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView receiver;

  @NonNull
  public final AppCompatTextView sayyad;

  @NonNull
  public final AppCompatTextView serial;

  @NonNull
  public final AppCompatTextView sheba;

  /**
   * A SwitchMultiButton from the kingja switchbutton library, filled from the sw_check_state id.
   */
  @NonNull
  public final SwitchMultiButton switchCheckState;

  /**
   * A nested binding, not a View: the toolbar's views are reached through its own fields, and the
   * subclass forwards invalidation, pending checks, execution and the lifecycle owner to it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtBankProperty;

  @NonNull
  public final AppCompatTextView txtCheckDate;

  /**
   * Filled from the txt_check_reciever id.
   */
  @NonNull
  public final AppCompatTextView txtCheckReceiver;

  @NonNull
  public final AppCompatTextView txtCheckSerial;

  @NonNull
  public final AppCompatTextView txtCheckState;

  @NonNull
  public final AppCompatTextView txtCheckStatus;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtSayyadId;

  @NonNull
  public final AppCompatTextView txtShebaId;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, the slot used by the toolbar. The view arguments must arrive in this order, since most
   * share a type and a swap would still compile.
   */
  protected FragmentCheckReceiverInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView amount, AppCompatTextView bankProperty,
      AppCompatButton submitButton, LinearLayout card, AppCompatTextView checkStateTitle,
      AppCompatTextView checkStatus, AppCompatTextView date, AppCompatTextView desc,
      AppCompatEditText checkDescEdit, CustomTextInputLayout inputDesc,
      LinearLayout contentReceipt, RelativeLayout rootLayout, AppCompatTextView receiver,
      AppCompatTextView sayyad, AppCompatTextView serial, AppCompatTextView sheba,
      SwitchMultiButton switchCheckState, PrimaryToolbarBinding toolbar,
      AppCompatTextView txtAmount, AppCompatTextView txtBankProperty,
      AppCompatTextView txtCheckDate, AppCompatTextView txtCheckReceiver,
      AppCompatTextView txtCheckSerial, AppCompatTextView txtCheckState,
      AppCompatTextView txtCheckStatus, AppCompatTextView txtDesc, AppCompatTextView txtSayyadId,
      AppCompatTextView txtShebaId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.bankProperty = bankProperty;
    this.submitButton = submitButton;
    this.card = card;
    this.checkStateTitle = checkStateTitle;
    this.checkStatus = checkStatus;
    this.date = date;
    this.desc = desc;
    this.checkDescEdit = checkDescEdit;
    this.inputDesc = inputDesc;
    this.contentReceipt = contentReceipt;
    this.rootLayout = rootLayout;
    this.receiver = receiver;
    this.sayyad = sayyad;
    this.serial = serial;
    this.sheba = sheba;
    this.switchCheckState = switchCheckState;
    this.toolbar = toolbar;
    this.txtAmount = txtAmount;
    this.txtBankProperty = txtBankProperty;
    this.txtCheckDate = txtCheckDate;
    this.txtCheckReceiver = txtCheckReceiver;
    this.txtCheckSerial = txtCheckSerial;
    this.txtCheckState = txtCheckState;
    this.txtCheckStatus = txtCheckStatus;
    this.txtDesc = txtDesc;
    this.txtSayyadId = txtSayyadId;
    this.txtShebaId = txtShebaId;
  }

  @NonNull
  public static FragmentCheckReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the fragment_check_reciver_info layout id maps to a subclass of
    // this type.
    return (FragmentCheckReceiverInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_reciver_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckReceiverInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckReceiverInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout parameters until it is attached.
    return (FragmentCheckReceiverInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_reciver_info, null, false, component);
  }

  public static FragmentCheckReceiverInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckReceiverInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view tree already inflated from fragment_check_reciver_info; it finds the views in
    // it instead of inflating new ones.
    return (FragmentCheckReceiverInfoBinding)bind(component, view, R.layout.fragment_check_reciver_info);
  }
}
