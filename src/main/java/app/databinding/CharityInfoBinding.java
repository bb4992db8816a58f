/*
 * Exposes every id-bearing view of the fragment_charity_info layout, plus the included toolbar's
 * own binding, as public final fields. CharityInfoBindingImpl is the concrete subclass: it
 * resolves each view from an index table and passes them to the protected constructor in a fixed
 * argument order. Callers obtain an instance through inflate or bind. The overloads without a
 * component fall back to DataBindingUtil's default component. Field names do not always match the
 * layout ids they are filled from, so the Impl's mapping is the authority on which view each field
 * holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class CharityInfoBinding extends ViewDataBinding {
  /**
   * Filled from the view with id charity_cart (slot 31 in the Impl), not from an id named after
   * this field.
   */
  @NonNull
  public final Spinner cartSpinner;

  /**
   * Declared as an ImageView and filled from the view with id dynamic_password_text (slot 15).
   */
  @NonNull
  public final ImageView txtDynamicPassword;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtCvv2;

  @NonNull
  public final EditText edtSecondPassword;

  @NonNull
  public final ImageButton ibuttonDynamicSecondPassword;

  @NonNull
  public final ToggleButton ibuttonMicAmountCharity;

  @NonNull
  public final ToggleButton ibuttonMicCvv2;

  /**
   * Filled from the view with id ibutton_submit_transfer_info (slot 14), even though the field is
   * named img.
   */
  @NonNull
  public final Button imgSubmit;

  @NonNull
  public final ImageView imgCartPay;

  @NonNull
  public final ImageButton imgChangeCart;

  @NonNull
  public final ImageView imgWalletPay;

  @NonNull
  public final CustomTextInputLayout inputAmount;

  @NonNull
  public final CustomTextInputLayout inputCvv2;

  @NonNull
  public final CustomTextInputLayout inputSecondPassword;

  @NonNull
  public final RelativeLayout layoutCart;

  @NonNull
  public final LinearLayout layoutCharity;

  @NonNull
  public final RelativeLayout layoutDynamicSecondPassword;

  /**
   * This view has no id in the Impl's id table. It occupies slot 1 and is the parent that holds
   * the included toolbar layout.
   */
  @NonNull
  public final RelativeLayout layoutInfoCharity;

  @NonNull
  public final RelativeLayout layoutInputAmount;

  @NonNull
  public final RelativeLayout layoutInputCvv2;

  @NonNull
  public final RelativeLayout layoutTypeBoxWallet;

  @NonNull
  public final View lineAmount;

  @NonNull
  public final View lineCvv2;

  @NonNull
  public final View lineDestination;

  @NonNull
  public final RelativeLayout linearProgress;

  @NonNull
  public final PieProgress pieProgress;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final GifImageView recorderGif;

  @NonNull
  public final RelativeLayout relVoiceRecord;

  /**
   * A nested binding rather than a View. The included toolbar's own views are reached through it,
   * and the Impl forwards invalidation, pending-binding checks and the lifecycle owner to it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarInclude;

  @NonNull
  public final TextView txtBalanceWallet;

  @NonNull
  public final TextView txtBalanceWalletTitle;

  @NonNull
  public final TextView txtCart;

  @NonNull
  public final TextView txtCartNumber;

  @NonNull
  public final TextView txtCartTitle;

  @NonNull
  public final AppCompatTextView txtErrorSpinner;

  @NonNull
  public final TextView txtRial;

  /**
   * Arguments must arrive in exactly this order. The Impl passes each slot by position, so
   * inserting or reordering a parameter shifts every later view into the wrong field or fails the
   * cast.
   */
  protected CharityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner cartSpinner, ImageView txtDynamicPassword, EditText edtAmount, EditText edtCvv2,
      EditText edtSecondPassword, ImageButton ibuttonDynamicSecondPassword,
      ToggleButton ibuttonMicAmountCharity, ToggleButton ibuttonMicCvv2, Button imgSubmit,
      ImageView imgCartPay, ImageButton imgChangeCart, ImageView imgWalletPay,
      CustomTextInputLayout inputAmount, CustomTextInputLayout inputCvv2,
      CustomTextInputLayout inputSecondPassword, RelativeLayout layoutCart,
      LinearLayout layoutCharity, RelativeLayout layoutDynamicSecondPassword,
      RelativeLayout layoutInfoCharity, RelativeLayout layoutInputAmount,
      RelativeLayout layoutInputCvv2, RelativeLayout layoutTypeBoxWallet, View lineAmount,
      View lineCvv2, View lineDestination, RelativeLayout linearProgress,
      PieProgress pieProgress, ProgressBar progressBar1, GifImageView recorderGif,
      RelativeLayout relVoiceRecord, PrimaryToolbarBinding toolbarInclude,
      TextView txtBalanceWallet, TextView txtBalanceWalletTitle, TextView txtCart,
      TextView txtCartNumber, TextView txtCartTitle, AppCompatTextView txtErrorSpinner,
      TextView txtRial) {
    // The base class is set up first so its observer array exists before the fields are assigned.
    // The Impl passes 1 here, which reserves one slot for the included toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartSpinner = cartSpinner;
    this.txtDynamicPassword = txtDynamicPassword;
    this.edtAmount = edtAmount;
    this.edtCvv2 = edtCvv2;
    this.edtSecondPassword = edtSecondPassword;
    this.ibuttonDynamicSecondPassword = ibuttonDynamicSecondPassword;
    this.ibuttonMicAmountCharity = ibuttonMicAmountCharity;
    this.ibuttonMicCvv2 = ibuttonMicCvv2;
    this.imgSubmit = imgSubmit;
    this.imgCartPay = imgCartPay;
    this.imgChangeCart = imgChangeCart;
    this.imgWalletPay = imgWalletPay;
    this.inputAmount = inputAmount;
    this.inputCvv2 = inputCvv2;
    this.inputSecondPassword = inputSecondPassword;
    this.layoutCart = layoutCart;
    this.layoutCharity = layoutCharity;
    this.layoutDynamicSecondPassword = layoutDynamicSecondPassword;
    this.layoutInfoCharity = layoutInfoCharity;
    this.layoutInputAmount = layoutInputAmount;
    this.layoutInputCvv2 = layoutInputCvv2;
    this.layoutTypeBoxWallet = layoutTypeBoxWallet;
    this.lineAmount = lineAmount;
    this.lineCvv2 = lineCvv2;
    this.lineDestination = lineDestination;
    this.linearProgress = linearProgress;
    this.pieProgress = pieProgress;
    this.progressBar1 = progressBar1;
    this.recorderGif = recorderGif;
    this.relVoiceRecord = relVoiceRecord;
    this.toolbarInclude = toolbarInclude;
    this.txtBalanceWallet = txtBalanceWallet;
    this.txtBalanceWalletTitle = txtBalanceWalletTitle;
    this.txtCart = txtCart;
    this.txtCartNumber = txtCartNumber;
    this.txtCartTitle = txtCartTitle;
    this.txtErrorSpinner = txtErrorSpinner;
    this.txtRial = txtRial;
  }

  @NonNull
  public static CharityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_charity_info and returns the binding that inflateInternal builds for that
    // layout. The parent is attached only when attachToRoot is true.
    return ViewDataBinding.<CharityInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_charity_info, root, attachToRoot, component);
  }

  @NonNull
  public static CharityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root is detached. Callers must add it to a
    // hierarchy themselves.
    return ViewDataBinding.<CharityInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_charity_info, null, false, component);
  }

  public static CharityInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharityInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view under the fragment_charity_info layout id, so the view is expected to
    // be that layout's root.
    return (CharityInfoBinding)ViewDataBinding.bind(component, view, com.evdaza.preLogin.R.layout.fragment_charity_info);
  }
}
