/*
 * Holds the views of the insurance info fragment layout and provides static factories that inflate
 * or bind that layout. The factories without a component argument use DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those overloads pass the
 * fragment_insurance_info layout id to ViewDataBinding.inflateInternal or bind, which build the
 * concrete subclass. The subclass then fills these final fields through the protected constructor,
 * which only stores what it is given and adds no logic of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentInsuranceInfoBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton toggleFirst;

  @NonNull
  public final ToggleButton toggleSecond;

  @NonNull
  public final EditText cardNumberInput;

  /**
   * Exists in the layout alongside cardNumberInput as a separate view, so each field points at its
   * own widget.
   */
  @NonNull
  public final AutoCompleteTextView cardNumberSuggestions;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CustomTextInputLayout firstInputLayout;

  @NonNull
  public final CustomTextInputLayout secondInputLayout;

  @NonNull
  public final RelativeLayout firstRow;

  @NonNull
  public final RelativeLayout secondRow;

  @NonNull
  public final RelativeLayout thirdRow;

  /**
   * Typed as a plain View because it only draws, and it has no widget-specific calls.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the binding of an included toolbar layout, so the toolbar's own views are reached
   * through this object.
   */
  @NonNull
  public final PrimaryToolbarBinding includedToolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The parameter order must match the order in which the concrete subclass passes the mapped
   * views, since every field is assigned by position. _localFieldCount goes to the base class for
   * its observable-field tracking.
   */
  protected FragmentInsuranceInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToggleButton toggleFirst, ToggleButton toggleSecond,
      EditText cardNumberInput, AutoCompleteTextView cardNumberSuggestions,
      AppCompatButton submitButton, CustomTextInputLayout firstInputLayout,
      CustomTextInputLayout secondInputLayout, RelativeLayout firstRow, RelativeLayout secondRow,
      RelativeLayout thirdRow, View divider, ProgressBar progressBar, GifImageView gifView,
      RelativeLayout container, PrimaryToolbarBinding includedToolbar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleFirst = toggleFirst;
    this.toggleSecond = toggleSecond;
    this.cardNumberInput = cardNumberInput;
    this.cardNumberSuggestions = cardNumberSuggestions;
    this.submitButton = submitButton;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.divider = divider;
    this.progressBar = progressBar;
    this.gifView = gifView;
    this.container = container;
    this.includedToolbar = includedToolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the view is returned
   * unattached. With true, the view is also added to root.
   */
  @NonNull
  public static FragmentInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInsuranceInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_insurance_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so any layout parameters must be set by the caller
   * when the view is added later.
   */
  @NonNull
  public static FragmentInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInsuranceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInsuranceInfoBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_insurance_info, null, false, component);
  }

  /**
   * Attaches a binding to a view that already exists instead of creating a new view tree.
   */
  public static FragmentInsuranceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper finds the binding class by layout id, so the cast is valid only for views
    // inflated from fragment_insurance_info.
    return (FragmentInsuranceInfoBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_insurance_info);
  }
}
