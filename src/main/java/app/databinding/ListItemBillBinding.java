/*
 * Typed access to list_item_bill's image, card and title views, with two bindable variables:
 * mMenuInfo, and mBill holding a BillItem. Both setters are abstract, so a subclass stores each
 * value and arranges the rebind, while this class only returns what was stored. The inflate and
 * bindView factories resolve to ViewDataBinding calls with R.layout.list_item_bill, the public
 * overloads adding DataBindingUtil's default component.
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

import app.listener.BillItem;

public abstract class ListItemBillBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Null until a subclass stores a value through setMenuInfo; getMenuInfo returns it as stored.
   */
  @Bindable
  protected MenuInfo mMenuInfo;

  /**
   * Only setListener in a subclass writes this field. It stays null until that call, so getBill may
   * return null.
   */
  @Bindable
  protected BillItem mBill;

  protected ListItemBillBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIcon, CardView cardContainer, AppCompatTextView textTitle) {
    // The three view fields are final, so this constructor is their only writer.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.cardContainer = cardContainer;
    this.textTitle = textTitle;
  }

  public abstract void setMenuInfo(@Nullable MenuInfo menuInfo);

  public abstract void setListener(@Nullable BillItem bill);

  @Nullable
  public BillItem getBill() {
    return mBill;
  }

  @Nullable
  public MenuInfo getMenuInfo() {
    return mMenuInfo;
  }

  @NonNull
  public static ListItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the row is returned detached and root only shapes its layout params.
    // With true it is added to root at once.
    return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_bill, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row's root gets no layout params from a
    // container.
    return ViewDataBinding.<ListItemBillBinding>inflateInternal(inflater, R.layout.list_item_bill, null, false, component);
  }

  public static ListItemBillBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBillBinding bindView(@NonNull View view, @Nullable Object component) {
    // bind finds the binding for the view by this layout id, so a view from any other layout does
    // not yield a ListItemBillBinding.
    return (ListItemBillBinding)bind(component, view, R.layout.list_item_bill);
  }
}
