/*
 * Abstract base for one list-item layout's binding: final view references plus two observable
 * variables, a handler and a contact record. The static inflate overloads build the view tree and
 * the binding in one step, and bind wraps a tree that already exists. Overloads without a
 * component argument look up DataBindingUtil's default component and delegate to the deprecated
 * forms, which call ViewDataBinding directly. After construction the view references never change,
 * while the variables are read back through plain getters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.ContactInfo;

/**
 * Base binding for contact_item_layout. It exposes four views and two bindable variables, and
 * subclasses implement the setters.
 */
public abstract class ContactItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView detailText;

  /**
   * Both variables change only through the abstract setters and may be null. The getters return
   * whatever was last set.
   */
  @Bindable
  protected app.listener.ContactActionHandler handler;

  @Bindable
  protected ContactInfo contactInfo;

  /**
   * _localFieldCount tells the superclass how many observed slots the subclass watches. The views
   * arrive already found, in parameter order.
   */
  protected ContactItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, TextView titleText, TextView nameText, TextView numberText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.detailText = detailText;
  }

  /**
   * Storing the value, and any rebind that follows, is left to the subclass, and getHandler only
   * sees what that subclass writes to the field.
   */
  public abstract void setHandler(@Nullable app.listener.ContactActionHandler handler);

  /**
   * As with setHandler, getContactInfo returns only what the subclass stores here.
   */
  public abstract void setContactInfo(@Nullable ContactInfo contactInfo);

  @Nullable
  public app.listener.ContactActionHandler getHandler() {
    return handler;
  }

  @Nullable
  public ContactInfo getContactInfo() {
    return contactInfo;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding typed by the generic
    // argument, so this line needs no cast.
    return ViewDataBinding.<ContactItemLayoutBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.contact_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the parentless form, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContactItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ContactItemLayoutBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.contact_item_layout, null, false, component);
  }

  public static ContactItemLayoutBinding bind(@NonNull View view) {
    // Looks up the default component and delegates, so the view must already exist.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from contact_item_layout, because the result is cast to
    // this type.
    return (ContactItemLayoutBinding)bind(component, view, com.evdaza.preLogin.R.layout.contact_item_layout);
  }
}
