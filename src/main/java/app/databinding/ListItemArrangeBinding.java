/*
 * Typed access to list_item_arrange: an image, a card container and a title text view, plus one
 * bindable variable, mMenuInfo, that the layout's expressions read. The setter is abstract, so a
 * subclass both stores the value and schedules the rebind, while this class only returns the last
 * stored value through getMenuInfo. The static inflate and bindView factories all resolve to
 * ViewDataBinding calls with R.layout.list_item_arrange, the public ones filling in the default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.MenuInfo;
import com.evdaza.preLogin.R;

public abstract class ListItemArrangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatTextView textTitle;

  @Bindable
  protected MenuInfo mMenuInfo;

  protected ListItemArrangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, CardView cardContainer, AppCompatTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.cardContainer = cardContainer;
    this.textTitle = textTitle;
  }

  /**
   * The shown implementation stores the value in mMenuInfo, marks it dirty and requests a rebind.
   * Null is accepted and reaches the bound title as null text.
   */
  public abstract void setMenuInfo(@Nullable MenuInfo menuInfo);

  @Nullable
  public MenuInfo getMenuInfo() {
    // Returns the stored reference itself, or null before any setMenuInfo call.
    return mMenuInfo;
  }

  @NonNull
  public static ListItemArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true the row is returned detached, and root only shapes its layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_arrange, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemArrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemArrangeBinding>inflateInternal(inflater, R.layout.list_item_arrange, null, false, component);
  }

  public static ListItemArrangeBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemArrangeBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a list_item_arrange inflation; the cast assumes bind returned
    // this binding type.
    return (ListItemArrangeBinding)bind(component, view, R.layout.list_item_arrange);
  }
}
