/*
 * Declares the typed view references and two bindable variables, a click listener and a UssdInfo,
 * for ussd_item_layout, plus helpers that inflate or bind that layout. The getters read the
 * protected fields directly. The setters are abstract, so a subclass must store the value and mark
 * its bindings for a rebind. Every static helper resolves to inflateInternal or
 * ViewDataBinding.bind with that layout id.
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

import app.listener.UssdClickListener;

import com.evdaza.bank.model.UssdInfo;
import com.evdaza.preLogin.R;

public abstract class UssdItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView codeView;

  /**
   * Kept protected so the subclass setter can assign it; null means no one is told of clicks.
   */
  @Bindable
  protected UssdClickListener listener;

  @Bindable
  protected UssdInfo ussdInfo;

  /**
   * Only the four view references are taken here; both variables start null until their setters
   * run.
   */
  protected UssdItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CardView card, AppCompatTextView titleView, AppCompatTextView codeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.titleView = titleView;
    this.codeView = codeView;
  }

  /**
   * Abstract so that the concrete binding can flag the change and schedule a rebind along with
   * storing the value.
   */
  public abstract void setListener(@Nullable UssdClickListener listener);

  @Nullable
  public UssdClickListener getListener() {
    return listener;
  }

  @NonNull
  public static UssdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UssdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root may be null; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding. <UssdItemBinding>inflateInternal(inflater, R.layout.ussd_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UssdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UssdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding. <UssdItemBinding>inflateInternal(inflater, R.layout.ussd_item_layout, null, false, component);
  }

  public static UssdItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UssdItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from ussd_item_layout; the cast assumes the lookup returns this
    // type.
    return (UssdItemBinding)bind(component, view, R.layout.ussd_item_layout);
  }

  @Nullable
  public UssdInfo getUssdInfo() {
    return ussdInfo;
  }

  public abstract void setUssdInfo(@Nullable UssdInfo ussdInfo);
}
