/*
 * Exposes the views of the fragment_check_services layout as typed fields and creates bindings for
 * it, either by inflating the layout or by wrapping a view that was already inflated. Every
 * factory ends in ViewDataBinding with this layout id. The overloads without a component pass
 * DataBindingUtil's default component, so setting a default component changes what all of them
 * use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.R;

public abstract class CheckServicesBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor; the subclass passes the list view that mapBindings
   * found by id.
   */
  @NonNull
  public final RecyclerView checkServicesList;

  /**
   * Binding of the included toolbar layout rather than a view; the toolbar's own views are reached
   * through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  /**
   * Views must be passed in field order; the local field count tells the base class how many
   * observable slots the subclass uses.
   */
  protected CheckServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView checkServicesList, PrimaryToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkServicesList = checkServicesList;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public static CheckServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckServicesBinding>inflateInternal(inflater, R.layout.fragment_check_services, root, attachToRoot, component);
  }

  @NonNull
  public static CheckServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and gets no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckServicesBinding>inflateInternal(inflater, R.layout.fragment_check_services, null, false, component);
  }

  public static CheckServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckServicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (CheckServicesBinding)bind(component, view, R.layout.fragment_check_services);
  }
}
