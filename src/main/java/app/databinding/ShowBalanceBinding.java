/*
 * Declares the view fields for bindings of the fragment_show_balance layout, along with the static
 * ways to obtain one. A subclass passes every mapped view, plus the included toolbar binding, to
 * the protected constructor, which stores each in a public final field. The inflate overloads
 * build the view tree from that layout and return its binding, while the bind overloads attach a
 * binding to a view that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

/**
 * Abstract, so callers get an instance from inflate, bind or a subclass. All 36 fields are final
 * and NonNull, so they can be read without checks once an instance exists.
 */
public abstract class ShowBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout layoutRelative1;

  @NonNull
  public final RelativeLayout layoutRelative2;

  @NonNull
  public final RelativeLayout layoutRelative3;

  @NonNull
  public final RelativeLayout layoutRelative4;

  @NonNull
  public final RelativeLayout layoutRelative5;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RelativeLayout layoutRelative6;

  /**
   * This is the included toolbar layout's own binding rather than a view; the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final TextView labelText9;

  @NonNull
  public final TextView labelText10;

  @NonNull
  public final TextView labelText11;

  @NonNull
  public final TextView labelText12;

  @NonNull
  public final TextView labelText13;

  @NonNull
  public final TextView labelText14;

  @NonNull
  public final TextView labelText15;

  @NonNull
  public final TextView labelText16;

  @NonNull
  public final TextView labelText17;

  @NonNull
  public final View dividerView1;

  @NonNull
  public final View dividerView2;

  @NonNull
  public final View dividerView3;

  @NonNull
  public final View dividerView4;

  @NonNull
  public final View dividerView5;

  @NonNull
  public final View dividerView6;

  @NonNull
  public final View dividerView7;

  /**
   * Subclasses must pass views in exactly this order. Swapping two parameters of the same type,
   * such as two labelText views, would compile but leave fields pointing at the wrong views.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected ShowBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageButton menuButton, ImageView logoImage,
      RelativeLayout layoutRelative1, RelativeLayout layoutRelative2, RelativeLayout layoutRelative3,
      RelativeLayout layoutRelative4, RelativeLayout layoutRelative5, ImageView iconImage,
      View separatorView, RelativeLayout layoutRelative6, PrimaryToolbarBinding toolbarBinding,
      TextView labelText1, TextView labelText2, TextView labelText3, TextView labelText4,
      TextView labelText5, TextView labelText6, TextView labelText7, TextView labelText8,
      TextView labelText9, TextView labelText10, TextView labelText11, TextView labelText12,
      TextView labelText13, TextView labelText14, TextView labelText15, TextView labelText16,
      TextView labelText17, View dividerView1, View dividerView2, View dividerView3,
      View dividerView4, View dividerView5, View dividerView6, View dividerView7) {
    // Java requires the superclass constructor to run before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.logoImage = logoImage;
    this.layoutRelative1 = layoutRelative1;
    this.layoutRelative2 = layoutRelative2;
    this.layoutRelative3 = layoutRelative3;
    this.layoutRelative4 = layoutRelative4;
    this.layoutRelative5 = layoutRelative5;
    this.iconImage = iconImage;
    this.separatorView = separatorView;
    this.layoutRelative6 = layoutRelative6;
    this.toolbarBinding = toolbarBinding;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.labelText10 = labelText10;
    this.labelText11 = labelText11;
    this.labelText12 = labelText12;
    this.labelText13 = labelText13;
    this.labelText14 = labelText14;
    this.labelText15 = labelText15;
    this.labelText16 = labelText16;
    this.labelText17 = labelText17;
    this.dividerView1 = dividerView1;
    this.dividerView2 = dividerView2;
    this.dividerView3 = dividerView3;
    this.dividerView4 = dividerView4;
    this.dividerView5 = dividerView5;
    this.dividerView6 = dividerView6;
    this.dividerView7 = dividerView7;
  }

  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true the new view is added to root; when
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_show_balance and returns its binding cast to this type;
    // the cast fails if that layout maps to a binding that is not a ShowBalanceBinding.
    return ViewDataBinding.<ShowBalanceBinding>inflateInternal(inflater, R.layout.fragment_show_balance, root, attachToRoot, component);
  }

  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view gets no layout parameters from one and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this equal to the parent-taking form with no parent.
    return ViewDataBinding.<ShowBalanceBinding>inflateInternal(inflater, R.layout.fragment_show_balance, null, false, component);
  }

  public static ShowBalanceBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_show_balance; it applies the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShowBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the view's binding for this layout id, creating it if needed. The
    // result is cast, so a view from another layout fails here.
    return (ShowBalanceBinding)bind(component, view, R.layout.fragment_show_balance);
  }
}
