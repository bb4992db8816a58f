/*
 * Binds six views of the edit_cart_dialog layout (three buttons, a frame container and two plain
 * views) to public fields, and offers static factories that either inflate that layout or attach
 * to a view already inflated from it. Every factory ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.edit_cart_dialog. The non-deprecated overloads fill in DataBindingUtil's
 * default component and delegate to their deprecated twins. The class is abstract, so a concrete
 * subclass created by those library calls supplies the views to the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class EditCartDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewSeparator;

  /**
   * Each field is final and is set once here from the views the subclass located, so the
   * references cannot change for the life of the binding.
   */
  protected EditCartDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonConfirm, Button buttonClose, FrameLayout frameContainer,
      View viewDivider, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.buttonClose = buttonClose;
    this.frameContainer = frameContainer;
    this.viewDivider = viewDivider;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public static EditCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout params for the inflated view; with a null root,
    // attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.edit_cart_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditCartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the result is
    // never attached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditCartDialogBinding>inflateInternal(inflater, R.layout.edit_cart_dialog, null, false, component);
  }

  public static EditCartDialogBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCartDialogBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must come from an edit_cart_dialog inflation; the cast relies on bind returning
    // this layout's binding type.
    return (EditCartDialogBinding)bind(component, view, R.layout.edit_cart_dialog);
  }
}
