/*
 * Gives typed access to the views of the fragment_sheba_receipt layout, along with the binding of
 * an included toolbar. The fields come in groups that share a prefix (amount, date, destination,
 * id, sheba, track), each with a text, a value text and a line view. A concrete subclass resolves
 * the views and passes them to the protected constructor in its fixed parameter order. Callers
 * build an instance with inflate, or attach to an existing root with bind. The component-free
 * overloads supply DataBindingUtil's default component.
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

public abstract class ShebaReceiptBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shebaIcon;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final RelativeLayout dateLayout;

  @NonNull
  public final RelativeLayout destinationLayout;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final RelativeLayout shareLayout;

  /**
   * A nested binding rather than a View. The toolbar's own widgets are reached through its fields,
   * not through this class.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarInc;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountValueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateValueText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView destinationValueText;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView idValueText;

  @NonNull
  public final TextView shebaText;

  @NonNull
  public final TextView shebaValueText;

  @NonNull
  public final TextView trackText;

  @NonNull
  public final TextView trackValueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View amountLine;

  @NonNull
  public final View dateLine;

  @NonNull
  public final View destinationLine;

  @NonNull
  public final View idLine;

  @NonNull
  public final View shebaLine;

  @NonNull
  public final View trackLine;

  /**
   * Parameter order fixes which view lands in which field, and a subclass passes views by
   * position. Adding or reordering a parameter silently changes the mapping unless every caller
   * changes with it.
   */
  protected ShebaReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shebaIcon, RelativeLayout amountLayout, RelativeLayout dateLayout,
      RelativeLayout destinationLayout, ImageView shareBtn, View headerDivider,
      RelativeLayout shareLayout, PrimaryToolbarBinding toolbarInc, TextView amountText,
      TextView amountValueText, TextView dateText, TextView dateValueText,
      TextView destinationText, TextView destinationValueText, TextView idText,
      TextView idValueText, TextView shebaText, TextView shebaValueText, TextView trackText,
      TextView trackValueText, TextView titleText, View amountLine, View dateLine,
      View destinationLine, View idLine, View shebaLine, View trackLine) {
    // The superclass is initialised with the root and observer count before any view field is set.
    // The fields are final, so each must be assigned exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.shebaIcon = shebaIcon;
    this.amountLayout = amountLayout;
    this.dateLayout = dateLayout;
    this.destinationLayout = destinationLayout;
    this.shareBtn = shareBtn;
    this.headerDivider = headerDivider;
    this.shareLayout = shareLayout;
    this.toolbarInc = toolbarInc;
    this.amountText = amountText;
    this.amountValueText = amountValueText;
    this.dateText = dateText;
    this.dateValueText = dateValueText;
    this.destinationText = destinationText;
    this.destinationValueText = destinationValueText;
    this.idText = idText;
    this.idValueText = idValueText;
    this.shebaText = shebaText;
    this.shebaValueText = shebaValueText;
    this.trackText = trackText;
    this.trackValueText = trackValueText;
    this.titleText = titleText;
    this.amountLine = amountLine;
    this.dateLine = dateLine;
    this.destinationLine = destinationLine;
    this.idLine = idLine;
    this.shebaLine = shebaLine;
    this.trackLine = trackLine;
  }

  @NonNull
  public static ShebaReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShebaReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_sheba_receipt through inflateInternal and returns its binding. The result
    // is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ShebaReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_sheba_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static ShebaReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShebaReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and without attaching, so the caller decides where the
    // root view goes.
    return ViewDataBinding.<ShebaReceiptBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_sheba_receipt, null, false, component);
  }

  public static ShebaReceiptBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShebaReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view under the fragment_sheba_receipt layout id. The view is expected to
    // be the root of that layout.
    return (ShebaReceiptBinding)ViewDataBinding.bind(component, view, com.evdaza.preLogin.R.layout.fragment_sheba_receipt);
  }
}
