/*
 * Declares the typed view holder for the custom_receipt_dialog layout: public final fields
 * reference its two buttons, text field, container and image, and static factories either inflate
 * that layout or wrap an existing view. Every factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.custom_receipt_dialog. A concrete subclass fills the fields through the
 * protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class CustomReceiptDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelUserInfo;

  @NonNull
  public final EditText edtExplanation;

  @NonNull
  public final RelativeLayout layoutInputTaminBillId;

  @NonNull
  public final ImageView receiptImgPreview;

  @NonNull
  public final Button submitUserInfo;

  /**
   * Arguments are positional and copied into the fields unchanged; the subclass passes views taken
   * from its bindings array, so this parameter order and the subclass call must change together or
   * a view lands in the wrong field.
   */
  protected CustomReceiptDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelUserInfo, EditText edtExplanation, RelativeLayout layoutInputTaminBillId,
      ImageView receiptImgPreview, Button submitUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelUserInfo = cancelUserInfo;
    this.edtExplanation = edtExplanation;
    this.layoutInputTaminBillId = layoutInputTaminBillId;
    this.receiptImgPreview = receiptImgPreview;
    this.submitUserInfo = submitUserInfo;
  }

  @NonNull
  public static CustomReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CustomReceiptDialogBinding>inflateInternal(inflater, R.layout.custom_receipt_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomReceiptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomReceiptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view stays detached until
    // the caller adds it.
    return ViewDataBinding.<CustomReceiptDialogBinding>inflateInternal(inflater, R.layout.custom_receipt_dialog, null, false, component);
  }

  public static CustomReceiptDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomReceiptDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here, so the view passed in must be a root inflated
    // from custom_receipt_dialog.
    return (CustomReceiptDialogBinding)bind(component, view, R.layout.custom_receipt_dialog);
  }
}
