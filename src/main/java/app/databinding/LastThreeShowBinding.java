/*
 * Holds typed references to the views of the fragment_last_three_show layout. It also offers
 * static factories that either inflate that layout or attach to an already inflated view. A
 * concrete subclass supplies the views by passing them to the protected constructor in a fixed
 * order, and the constructor copies them into public final fields. The factories go through
 * ViewDataBinding, which builds the binding class registered for the layout id. The first, second
 * and third field groups hold three repeated rows of title, description, amount and date texts.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LastThreeShowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardTransaction;

  @NonNull
  public final RelativeLayout layoutContentReceipt;

  @NonNull
  public final RelativeLayout layoutTransactionFirst;

  @NonNull
  public final RelativeLayout layoutTransactionSecond;

  @NonNull
  public final RelativeLayout layoutTurnover;

  @NonNull
  public final RelativeLayout messageConsequenceRel;

  @NonNull
  public final ImageView receiptImg;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout shareConsequenceRel;

  /**
   * Not a view: the included toolbar layout has its own binding, and its views are reached through
   * this object.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView txtAmountFirst;

  @NonNull
  public final TextView txtAmountSecond;

  @NonNull
  public final TextView txtAmountThird;

  @NonNull
  public final TextView txtDateFirst;

  @NonNull
  public final TextView txtDateSecond;

  @NonNull
  public final TextView txtDateThird;

  @NonNull
  public final TextView txtDescriptionFirst;

  @NonNull
  public final TextView txtDescriptionSecond;

  @NonNull
  public final TextView txtDescriptionThird;

  @NonNull
  public final AppCompatTextView txtErrorTransaction;

  @NonNull
  public final TextView txtTransactionTitle;

  @NonNull
  public final TextView txtTransactionTitleSecond;

  @NonNull
  public final TextView txtTransactionTitleThird;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  /**
   * _localFieldCount is how many observed-field slots the subclass reserves. The view arguments
   * follow the field order, so a subclass that swaps two arguments of the same type still compiles
   * but wires the wrong views.
   */
  protected LastThreeShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardTransaction, RelativeLayout layoutContentReceipt,
      RelativeLayout layoutTransactionFirst, RelativeLayout layoutTransactionSecond,
      RelativeLayout layoutTurnover, RelativeLayout messageConsequenceRel, ImageView receiptImg,
      View separator, RelativeLayout shareConsequenceRel, PrimaryToolbarBinding toolbar,
      TextView txtAmountFirst, TextView txtAmountSecond, TextView txtAmountThird,
      TextView txtDateFirst, TextView txtDateSecond, TextView txtDateThird,
      TextView txtDescriptionFirst, TextView txtDescriptionSecond, TextView txtDescriptionThird,
      AppCompatTextView txtErrorTransaction, TextView txtTransactionTitle,
      TextView txtTransactionTitleSecond, TextView txtTransactionTitleThird, View viewFirst,
      View viewSecond) {
    // The superclass is set up first, before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTransaction = cardTransaction;
    this.layoutContentReceipt = layoutContentReceipt;
    this.layoutTransactionFirst = layoutTransactionFirst;
    this.layoutTransactionSecond = layoutTransactionSecond;
    this.layoutTurnover = layoutTurnover;
    this.messageConsequenceRel = messageConsequenceRel;
    this.receiptImg = receiptImg;
    this.separator = separator;
    this.shareConsequenceRel = shareConsequenceRel;
    this.toolbar = toolbar;
    this.txtAmountFirst = txtAmountFirst;
    this.txtAmountSecond = txtAmountSecond;
    this.txtAmountThird = txtAmountThird;
    this.txtDateFirst = txtDateFirst;
    this.txtDateSecond = txtDateSecond;
    this.txtDateThird = txtDateThird;
    this.txtDescriptionFirst = txtDescriptionFirst;
    this.txtDescriptionSecond = txtDescriptionSecond;
    this.txtDescriptionThird = txtDescriptionThird;
    this.txtErrorTransaction = txtErrorTransaction;
    this.txtTransactionTitle = txtTransactionTitle;
    this.txtTransactionTitleSecond = txtTransactionTitleSecond;
    this.txtTransactionTitleThird = txtTransactionTitleThird;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
  }

  @NonNull
  public static LastThreeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when the caller passes none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LastThreeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout for the given parent. With attachToRoot false, the parent only supplies
    // layout parameters and the view is not added to it.
    return ViewDataBinding.<LastThreeShowBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_last_three_show, root, attachToRoot, component);
  }

  @NonNull
  public static LastThreeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, reached through the overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LastThreeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, which the caller must
    // add to the hierarchy.
    return ViewDataBinding.<LastThreeShowBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_last_three_show, null, false, component);
  }

  public static LastThreeShowBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LastThreeShowBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the result is
    // then cast to this type.
    return (LastThreeShowBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_last_three_show);
  }
}
