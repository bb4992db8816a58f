/*
 * Declares the typed holder for fragment_transfer_consequence: public final fields reference the
 * layout's back and close buttons, images, nested containers, twenty text views, nine plain View
 * fields and an included toolbar binding. The protected constructor copies each positional
 * argument into the matching field. The static factories hand the layout work to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_transfer_consequence. Callers get
 * a binding either by inflating fresh, with or without a parent, or by wrapping a root already
 * inflated from this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class FragmentTransferConsequenceBinding extends ViewDataBinding {
  /**
   * Every field is final and assigned exactly once in the constructor, so each reference stays
   * fixed for the binding's life.
   */
  @NonNull
  public final ImageButton actionBack;

  @NonNull
  public final ImageButton actionClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout relativeLayout6;

  @NonNull
  public final View view;

  @NonNull
  public final RelativeLayout relativeLayout7;

  /**
   * Unlike the fields around it, this holds a PrimaryToolbarBinding, a nested binding, rather than
   * a View.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarInclude;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Arguments are matched by position only, and many share a type: twenty consecutive TextView
   * parameters plus several RelativeLayout and View ones. Swapping two of them in a caller still
   * compiles but puts the wrong view in a field, so the order here and in any call must change
   * together.
   */
  protected FragmentTransferConsequenceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton actionBack, ImageButton actionClose, ImageView imageView,
      RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
      RelativeLayout relativeLayout4, LinearLayout linearLayout, RelativeLayout relativeLayout5,
      ImageView imageView2, RelativeLayout relativeLayout6, View view, RelativeLayout relativeLayout7,
      PrimaryToolbarBinding toolbarInclude, TextView textView, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9, TextView textView10, TextView textView11,
      TextView textView12, TextView textView13, TextView textView14, TextView textView15,
      TextView textView16, TextView textView17, TextView textView18, TextView textView19,
      TextView textView20, View view2, View view3, View view4, View view5, View view6, View view7,
      View view8, View view9) {
    // _localFieldCount goes to ViewDataBinding, where it sizes the table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBack = actionBack;
    this.actionClose = actionClose;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.linearLayout = linearLayout;
    this.relativeLayout5 = relativeLayout5;
    this.imageView2 = imageView2;
    this.relativeLayout6 = relativeLayout6;
    this.view = view;
    this.relativeLayout7 = relativeLayout7;
    this.toolbarInclude = toolbarInclude;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @NonNull
  public static FragmentTransferConsequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferConsequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; when false, root, if given,
    // only supplies layout parameters.
    return ViewDataBinding.<FragmentTransferConsequenceBinding>inflateInternal(inflater, R.layout.fragment_transfer_consequence, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferConsequenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransferConsequenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach leave the new view detached, so the caller must add getRoot()
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentTransferConsequenceBinding>inflateInternal(inflater, R.layout.fragment_transfer_consequence, null, false, component);
  }

  public static FragmentTransferConsequenceBinding bind(@NonNull View view) {
    // Default-component variant of bind; the view must already be the root of a
    // fragment_transfer_consequence layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferConsequenceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id given here, so a view inflated from another layout is not a
    // valid input.
    return (FragmentTransferConsequenceBinding)bind(component, view, R.layout.fragment_transfer_consequence);
  }
}
