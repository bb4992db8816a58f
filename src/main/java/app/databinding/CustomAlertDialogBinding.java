/*
 * Declares typed handles for the views of the custom_alert_dialog layout, plus static entry points
 * that either inflate that layout or wrap a view tree that already exists. Each public overload
 * without a component argument passes DataBindingUtil's default component to its deprecated twin.
 * The twin does the real work through ViewDataBinding with this layout's id, and the result is
 * cast to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evdaza.preLogin.R;

public abstract class CustomAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView cardLogin;

  @NonNull
  public final FloatingActionButton fabIcon;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatTextView txtDesc;

  @NonNull
  public final AppCompatTextView txtTitle;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass for
   * this dialog passes 0, since nothing is observed.
   */
  protected CustomAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, CardView cardLogin, FloatingActionButton fabIcon,
      AppCompatButton positiveButton, AppCompatTextView txtDesc, AppCompatTextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardLogin = cardLogin;
    this.fabIcon = fabIcon;
    this.positiveButton = positiveButton;
    this.txtDesc = txtDesc;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the custom_alert_dialog layout id maps to a subclass of this type.
    return (CustomAlertDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_alert_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the root view has no layout
    // parameters until it is added to a container.
    return (CustomAlertDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.custom_alert_dialog, null, false, component);
  }

  public static CustomAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree already inflated from custom_alert_dialog; it finds the views in that
    // tree instead of inflating new ones.
    return (CustomAlertDialogBinding)bind(component, view, R.layout.custom_alert_dialog);
  }
}
