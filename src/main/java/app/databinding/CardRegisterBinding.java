/*
 * Holds typed references to the views of the fragment_card_register layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * factory ends in the data binding library's inflateInternal or bind with the same layout id, and
 * uses DataBindingUtil's default component when the caller passes none. The class is abstract, so
 * a subclass has to find each view and hand it to the protected constructor. After that, the
 * public final fields stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class CardRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final MaskEditText maskedInput;

  @NonNull
  public final Spinner spinnerFirst;

  @NonNull
  public final Spinner spinnerSecond;

  @NonNull
  public final ToggleButton toggleFirst;

  @NonNull
  public final ToggleButton toggleSecond;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CustomTextInputLayout textLayoutFirst;

  @NonNull
  public final CustomTextInputLayout textLayoutSecond;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final RelativeLayout relativeThird;

  @NonNull
  public final RelativeLayout relativeFourth;

  @NonNull
  public final View lineFirst;

  @NonNull
  public final View lineSecond;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView gifRecorder;

  @NonNull
  public final RelativeLayout relativeFifth;

  @NonNull
  public final RelativeLayout relativeSixth;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PrimaryToolbarBinding includedToolbar;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments are assigned by position. Several share a type, such as spinnerFirst and
   * spinnerSecond or the six RelativeLayouts, so swapping two at the call site still compiles but
   * wires the wrong view into each field.
   */
  protected CardRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText textInput, MaskEditText maskedInput, Spinner spinnerFirst,
      Spinner spinnerSecond, ToggleButton toggleFirst, ToggleButton toggleSecond,
      AppCompatButton submitButton, CustomTextInputLayout textLayoutFirst,
      CustomTextInputLayout textLayoutSecond, RelativeLayout relativeFirst,
      RelativeLayout relativeSecond, RelativeLayout relativeThird, RelativeLayout relativeFourth,
      View lineFirst, View lineSecond, ProgressBar progressBar, GifImageView gifRecorder,
      RelativeLayout relativeFifth, RelativeLayout relativeSixth, ImageView imageView,
      PrimaryToolbarBinding includedToolbar, AppCompatTextView amountText, TextView titleText) {
    // The base constructor gets the root view and _localFieldCount, which sizes its table of
    // observed fields, before any field here is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.textInput = textInput;
    this.maskedInput = maskedInput;
    this.spinnerFirst = spinnerFirst;
    this.spinnerSecond = spinnerSecond;
    this.toggleFirst = toggleFirst;
    this.toggleSecond = toggleSecond;
    this.submitButton = submitButton;
    this.textLayoutFirst = textLayoutFirst;
    this.textLayoutSecond = textLayoutSecond;
    this.relativeFirst = relativeFirst;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.relativeFourth = relativeFourth;
    this.lineFirst = lineFirst;
    this.lineSecond = lineSecond;
    this.progressBar = progressBar;
    this.gifRecorder = gifRecorder;
    this.relativeFifth = relativeFifth;
    this.relativeSixth = relativeSixth;
    this.imageView = imageView;
    this.includedToolbar = includedToolbar;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  /**
   * Uses the default component set through DataBindingUtil, which is null unless one was
   * installed.
   */
  @NonNull
  public static CardRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller must add the
    // returned root view itself. With true, the inflated view goes into root at once.
    return ViewDataBinding.<CardRegisterBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_card_register, root, attachToRoot, component);
  }

  @NonNull
  public static CardRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the layout's root cannot be resolved
    // against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false to match the parentless overload above.
    return ViewDataBinding.<CardRegisterBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_card_register, null, false, component);
  }

  /**
   * For a view already inflated elsewhere; the view must be the root of fragment_card_register.
   */
  public static CardRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id fixed here, because the library picks the binding class
    // from that id.
    return (CardRegisterBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_card_register);
  }
}
