/*
 * Exposes the views of one card list row, together with two bindable variables, a CardListener
 * presenter and a CardInfo model, that the layout's expressions can read. Callers supply the
 * variables through the abstract setters, which the concrete subclass implements, and the getters
 * return whatever is stored. Instances come from the static inflate and bind factories. These
 * route through the default component, or a given one, to the ViewDataBinding helpers with the
 * list_item_card layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.CardInfo;

import app.listener.CardListener;

public abstract class ListItemCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final RelativeLayout cardRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView statusText;

  @Bindable
  protected CardListener presenter;

  /**
   * Stays null until setCardInfo is called, so layout expressions that read it must tolerate a
   * null value.
   */
  @Bindable
  protected CardInfo cardInfo;

  /**
   * Assigns the row's views by position from the concrete subclass. The two bindable variables are
   * left unset here.
   */
  protected ListItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageView firstIcon, ImageView secondIcon, RelativeLayout cardRow,
      TextView titleText, TextView numberText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.cardRow = cardRow;
    this.titleText = titleText;
    this.numberText = numberText;
    this.statusText = statusText;
  }

  /**
   * For list rows, passing the parent with attachToRoot false lets the row take the parent's
   * layout parameters without being added to it.
   */
  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Declared abstract here, so the concrete subclass decides how a new presenter reaches the
   * views. Null is accepted.
   */
  public abstract void setPresenter(@Nullable CardListener presenter);

  /**
   * Returns null if no presenter has been set yet.
   */
  @Nullable
  public CardListener getPresenter() {
    return presenter;
  }

  /**
   * Declared abstract, like setPresenter, so the concrete subclass handles the new value. Null is
   * accepted.
   */
  public abstract void setCardInfo(@Nullable CardInfo cardInfo);

  @Nullable
  public CardInfo getCardInfo() {
    return cardInfo;
  }

  @Deprecated
  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemCardBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.list_item_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemCardBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.list_item_card, null, false, component);
  }

  public static ListItemCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from list_item_card, because the helper selects
    // the binding class from that layout id.
    return (ListItemCardBinding)bind(component, view, com.evdaza.preLogin.R.layout.list_item_card);
  }
}
