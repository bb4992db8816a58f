/*
 * Wraps the fragment_last_three layout: each view the binding exposes, including two text inputs
 * with their CustomTextInputLayout wrappers, five RelativeLayout rows, a pie-style progress view,
 * a progress bar and an animated GIF view, becomes a final typed field set once by the protected
 * constructor. The static inflate and bind overloads mirror one another in pairs: the plain
 * version fetches DataBindingUtil.getDefaultComponent and delegates to the deprecated version,
 * which calls into ViewDataBinding with R.layout.fragment_last_three. The toolbar is exposed as a
 * nested PrimaryToolbarBinding, not as a view. No binding variables or setters appear here, so the
 * class only carries view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class LastThreeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ToggleButton visibilityToggle;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ImageButton infoButton;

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

  @NonNull
  public final RelativeLayout fourthRow;

  @NonNull
  public final RelativeLayout fifthRow;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * A third-party PieProgress view sits alongside the standard ProgressBar; both are plain
   * references and neither is driven by this class.
   */
  @NonNull
  public final PieProgress progressPie;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * GifImageView comes from the droidsonroids GIF library and plays animated GIF drawables, which
   * a standard ImageView would show as a still frame.
   */
  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final RelativeLayout overlayLayout;

  /**
   * Nested binding for the included primary toolbar; reach the toolbar's widgets through its
   * fields rather than looking them up by id.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  protected LastThreeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, EditText firstInput, EditText secondInput, ImageButton clearButton,
      ToggleButton visibilityToggle, Button submitButton, ImageView helpIcon,
      ImageButton infoButton, CustomTextInputLayout firstInputLayout,
      CustomTextInputLayout secondInputLayout, RelativeLayout firstRow, RelativeLayout secondRow,
      RelativeLayout thirdRow, RelativeLayout fourthRow, RelativeLayout fifthRow, View divider,
      RelativeLayout footerLayout, PieProgress progressPie, ProgressBar progressBar,
      GifImageView loadingGif, RelativeLayout overlayLayout, PrimaryToolbarBinding toolbar,
      TextView titleText, TextView subtitleText, TextView hintText) {
    // Passes the component, root and observable-field count to ViewDataBinding before any view
    // field is stored, as Java requires the super call first.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.clearButton = clearButton;
    this.visibilityToggle = visibilityToggle;
    this.submitButton = submitButton;
    this.helpIcon = helpIcon;
    this.infoButton = infoButton;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.progressPie = progressPie;
    this.progressBar = progressBar;
    this.loadingGif = loadingGif;
    this.overlayLayout = overlayLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @NonNull
  public static LastThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component, which stays null unless the app
    // registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LastThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_last_three under root and returns the binding
    // tied to the resulting view tree.
    return ViewDataBinding.<LastThreeFragmentBinding>inflateInternal(inflater, R.layout.fragment_last_three, root, attachToRoot, component);
  }

  @NonNull
  public static LastThreeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form for callers with no parent container; it forwards to the overload that
    // passes a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LastThreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false mean the returned view is detached, and its root layout
    // parameters from XML are not applied until it is added somewhere.
    return ViewDataBinding.<LastThreeFragmentBinding>inflateInternal(inflater, R.layout.fragment_last_three, null, false, component);
  }

  public static LastThreeFragmentBinding bind(@NonNull View view) {
    // Use when the view already exists, for instance from a fragment that inflated
    // fragment_last_three itself.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LastThreeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type for the layout id it
    // is given.
    return (LastThreeFragmentBinding)bind(component, view, R.layout.fragment_last_three);
  }
}
