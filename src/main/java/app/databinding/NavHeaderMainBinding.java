/*
 * Holds typed references to the views of the nav_header_main layout. These are a header with a
 * profile image and two texts, followed by seven rows that each pair a RelativeLayout with an
 * icon; every row except the order row also has a text. A concrete subclass such as NavMenuBinding
 * maps the views and hands them to the protected constructor, which only copies them into public
 * final fields. The static factories inflate or bind the layout through ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NavHeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cartManagerImage;

  @NonNull
  public final ImageView changePasswordImage;

  @NonNull
  public final ImageView exitImage;

  @NonNull
  public final ImageView historyTransactionImage;

  @NonNull
  public final ImageView manageContactImage;

  @NonNull
  public final ImageView orderImage;

  /**
   * This is the only image field typed as CircleImageView, so a subclass must pass a view of that
   * class here.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView supportImage;

  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final RelativeLayout exitLayout;

  @NonNull
  public final RelativeLayout headerMenuLayout;

  @NonNull
  public final RelativeLayout historyTransactionLayout;

  @NonNull
  public final RelativeLayout manageCartLayout;

  @NonNull
  public final RelativeLayout manageContactLayout;

  @NonNull
  public final RelativeLayout orderLayout;

  @NonNull
  public final RelativeLayout supportLayout;

  @NonNull
  public final TextView cartManagerText;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView historyTransactionText;

  @NonNull
  public final TextView manageContactText;

  @NonNull
  public final TextView phoneNumberText;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView titleNameText;

  /**
   * Arguments are grouped as images, then layouts, then texts, and each is assigned to the field
   * of the same name. Since many arguments share a type, swapping two still compiles but wires the
   * wrong views.
   */
  protected NavHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cartManagerImage, ImageView changePasswordImage, ImageView exitImage,
      ImageView historyTransactionImage, ImageView manageContactImage, ImageView orderImage,
      CircleImageView profileImage, ImageView supportImage, RelativeLayout changePasswordLayout,
      RelativeLayout exitLayout, RelativeLayout headerMenuLayout,
      RelativeLayout historyTransactionLayout, RelativeLayout manageCartLayout,
      RelativeLayout manageContactLayout, RelativeLayout orderLayout,
      RelativeLayout supportLayout, TextView cartManagerText, TextView changePasswordText,
      TextView exitText, TextView historyTransactionText, TextView manageContactText,
      TextView phoneNumberText, TextView supportText, TextView titleNameText) {
    // The superclass is initialised before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartManagerImage = cartManagerImage;
    this.changePasswordImage = changePasswordImage;
    this.exitImage = exitImage;
    this.historyTransactionImage = historyTransactionImage;
    this.manageContactImage = manageContactImage;
    this.orderImage = orderImage;
    this.profileImage = profileImage;
    this.supportImage = supportImage;
    this.changePasswordLayout = changePasswordLayout;
    this.exitLayout = exitLayout;
    this.headerMenuLayout = headerMenuLayout;
    this.historyTransactionLayout = historyTransactionLayout;
    this.manageCartLayout = manageCartLayout;
    this.manageContactLayout = manageContactLayout;
    this.orderLayout = orderLayout;
    this.supportLayout = supportLayout;
    this.cartManagerText = cartManagerText;
    this.changePasswordText = changePasswordText;
    this.exitText = exitText;
    this.historyTransactionText = historyTransactionText;
    this.manageContactText = manageContactText;
    this.phoneNumberText = phoneNumberText;
    this.supportText = supportText;
    this.titleNameText = titleNameText;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates nav_header_main and returns the binding ViewDataBinding has registered for it.
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.nav_header_main, root, attachToRoot, component);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, reached through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a binding over a detached view tree, which the caller must add to the hierarchy.
    return ViewDataBinding.<NavHeaderMainBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.nav_header_main, null, false, component);
  }

  public static NavHeaderMainBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, and the result is cast to this type.
    return (NavHeaderMainBinding)bind(component, view, com.evdaza.preLogin.R.layout.nav_header_main);
  }
}
