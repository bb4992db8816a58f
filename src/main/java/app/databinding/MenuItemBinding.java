/*
 * Declares the abstract binding for menu_item_layout. It exposes four views and two bindable
 * variables: a BillItem handler and a MenuInfo. The variable fields are protected and marked
 * @Bindable. Getters read them directly, and the abstract setters leave it to a concrete subclass
 * to store a value and trigger a rebind. As in the other bindings, overloads without a component
 * argument use DataBindingUtil's default component, and the others call
 * ViewDataBinding.inflateInternal or bind with the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.MenuInfo;

public abstract class MenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * Read by getMenuItemHandler. Only the subclass's setter assigns it, so it stays null until that
   * setter runs.
   */
  @Bindable
  protected app.listener.BillItem mMenuItemHandler;

  /**
   * Stays null until setMenuInfo is called in a subclass.
   */
  @Bindable
  protected MenuInfo mMenuInfo;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only the views are passed in. Both variables start null.
   */
  protected MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, RelativeLayout containerLayout, LinearLayout contentLayout,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the subclass decides how storing the handler marks the binding dirty.
   */
  public abstract void setMenuItemHandler(@Nullable app.listener.BillItem menuItemHandler);

  @Nullable
  public MenuInfo getMenuInfo() {
    return mMenuInfo;
  }

  @Nullable
  public app.listener.BillItem getMenuItemHandler() {
    return mMenuItemHandler;
  }

  /**
   * The subclass implements storage and rebinding for the menu info.
   */
  public abstract void setMenuInfo(@Nullable MenuInfo menuInfo);

  @Deprecated
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates menu_item_layout through inflateInternal with the given component.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.menu_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and no attachment, so the caller places the returned root view.
    return ViewDataBinding.<MenuItemBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.menu_item_layout, null, false, component);
  }

  public static MenuItemBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds an existing menu_item_layout view and casts the result to this abstract type.
    return (MenuItemBinding)bind(component, view, com.evdaza.preLogin.R.layout.menu_item_layout);
  }
}
