/*
 * Exposes the views of the R.layout.fragment_check_confirm layout as typed final fields, so
 * callers reach its buttons, label and value texts, layouts and dividers without looking them up.
 * The class is abstract, so an instance comes from a subclass that passes every view to the
 * protected constructor, which sets up ViewDataBinding and then stores each reference. Callers get
 * an instance either by inflating the layout with an inflate overload or by wrapping an already
 * inflated root with bind. Each overload without a component argument falls back to
 * DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class CheckConfirmBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout receiverLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout newReceiverLayout;

  /**
   * Unlike the other fields, this holds a PrimaryToolbarBinding rather than a View, so the
   * toolbar's own views are reached through that object, not through this class.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView amountLabel;

  @NonNull
  public final AppCompatTextView amountValue;

  /**
   * Typed as a plain TextView while the other label and value texts are AppCompatTextView, so code
   * that needs the AppCompat type cannot use it without a cast.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView cardLabel;

  @NonNull
  public final AppCompatTextView cardValue;

  @NonNull
  public final AppCompatTextView dateLabel;

  @NonNull
  public final AppCompatTextView dateValue;

  @NonNull
  public final AppCompatTextView timeLabel;

  @NonNull
  public final AppCompatTextView timeValue;

  @NonNull
  public final AppCompatTextView bankLabel;

  @NonNull
  public final AppCompatTextView bankValue;

  @NonNull
  public final AppCompatTextView balanceLabel;

  @NonNull
  public final AppCompatTextView balanceValue;

  @NonNull
  public final AppCompatTextView receiverLabel;

  @NonNull
  public final AppCompatTextView receiverValue;

  @NonNull
  public final AppCompatTextView nationalCodeLabel;

  @NonNull
  public final AppCompatTextView nationalCodeValue;

  @NonNull
  public final AppCompatTextView serialText;

  /**
   * The six dividers are typed as plain View, so only general View operations such as visibility
   * changes apply to them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Views arrive positionally in the order the fields are declared. Eighteen parameters share the
   * AppCompatTextView type, so swapping two of them still compiles but points the fields at the
   * wrong views.
   */
  protected CheckConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton firstButton, AppCompatButton secondButton, ImageButton backButton,
      ImageButton helpButton, ImageView logoImage, RelativeLayout headerLayout,
      RelativeLayout typeLayout, RelativeLayout contentLayout, RelativeLayout receiverLayout,
      LinearLayout linearLayout1, LinearLayout linearLayout2, AppCompatTextView titleText,
      ImageView imageView2, RelativeLayout newReceiverLayout, PrimaryToolbarBinding toolbar,
      AppCompatTextView amountLabel, AppCompatTextView amountValue, TextView nameText,
      AppCompatTextView cardLabel, AppCompatTextView cardValue, AppCompatTextView dateLabel,
      AppCompatTextView dateValue, AppCompatTextView timeLabel, AppCompatTextView timeValue,
      AppCompatTextView bankLabel, AppCompatTextView bankValue, AppCompatTextView balanceLabel,
      AppCompatTextView balanceValue, AppCompatTextView receiverLabel,
      AppCompatTextView receiverValue, AppCompatTextView nationalCodeLabel,
      AppCompatTextView nationalCodeValue, AppCompatTextView serialText, View divider1, View divider2,
      View divider3, View divider4, View divider5, View divider6) {
    // Java requires the superclass constructor to run first; it records the binding component, the
    // root view and how many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.typeLayout = typeLayout;
    this.contentLayout = contentLayout;
    this.receiverLayout = receiverLayout;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.titleText = titleText;
    this.imageView2 = imageView2;
    this.newReceiverLayout = newReceiverLayout;
    this.toolbar = toolbar;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.nameText = nameText;
    this.cardLabel = cardLabel;
    this.cardValue = cardValue;
    this.dateLabel = dateLabel;
    this.dateValue = dateValue;
    this.timeLabel = timeLabel;
    this.timeValue = timeValue;
    this.bankLabel = bankLabel;
    this.bankValue = bankValue;
    this.balanceLabel = balanceLabel;
    this.balanceValue = balanceValue;
    this.receiverLabel = receiverLabel;
    this.receiverValue = receiverValue;
    this.nationalCodeLabel = nationalCodeLabel;
    this.nationalCodeValue = nationalCodeValue;
    this.serialText = serialText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
  }

  /**
   * With attachToRoot true, the inflated hierarchy is added to root. With false, root only
   * supplies layout parameters. With a null root, the layout's own root layout attributes are
   * ignored.
   */
  @NonNull
  public static CheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated and takes an explicit component. The layout id decides
    // which XML is inflated, and the cast only succeeds if that layout yields a
    // CheckConfirmBinding.
    return (CheckConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_confirm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root to a
   * container itself.
   */
  @NonNull
  public static CheckConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CheckConfirmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_check_confirm, null, false, component);
  }

  /**
   * Wraps a view that already holds the inflated hierarchy, using the default component, instead
   * of inflating a new one.
   */
  public static CheckConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, so binding an existing view and inflating
    // afresh yield the same binding type.
    return (CheckConfirmBinding)bind(component, view, R.layout.fragment_check_confirm);
  }
}
