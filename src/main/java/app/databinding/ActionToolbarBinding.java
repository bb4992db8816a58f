/*
 * Holds typed references to the views of the action_toolbar layout, so callers reach them without
 * looking them up by id. A concrete subclass hands the views to the protected constructor. Callers
 * get an instance by inflating the layout through an inflate overload, or by wrapping an already
 * inflated view with bind. The overloads without a component argument pass DataBindingUtil's
 * default component and delegate to the forms that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActionToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  protected ActionToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RelativeLayout container, Toolbar toolbar, AppCompatTextView titleText,
      AppCompatTextView subtitleText) {
    // The superclass stores the root view and sizes its observer slots from _localFieldCount
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.container = container;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static ActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates action_toolbar, attaches it to root only when attachToRoot is true,
    // and returns the binding created for that layout.
    return ViewDataBinding.<ActionToolbarBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.action_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ActionToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActionToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is inflated detached and receives no layout params
    // from a parent.
    return ViewDataBinding.<ActionToolbarBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.action_toolbar, null, false, component);
  }

  public static ActionToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is bound against the action_toolbar layout id, so it should be the root of a view
    // inflated from that layout.
    return (ActionToolbarBinding)ViewDataBinding.bind(component, view, com.evdaza.preLogin.R.layout.action_toolbar);
  }
}
