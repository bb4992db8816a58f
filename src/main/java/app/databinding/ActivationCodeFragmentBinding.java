/*
 * Gives typed access to the views of the fragment_activation_code layout and offers static
 * factories that either inflate that layout or attach to a view already built from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, all keyed to R.layout.fragment_activation_code. Overloads without a
 * component argument fill one in from DataBindingUtil.getDefaultComponent, so only the deprecated
 * variants take a caller-supplied component. The class is abstract, so callers get instances only
 * through these factories.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivationCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final AppCompatButton resendButton;

  @NonNull
  public final TextInputEditText codeInput;

  @NonNull
  public final ImageButton pasteButton;

  @NonNull
  public final ToggleButton showCodeToggle;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CustomTextInputLayout codeInputLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView loadingGif;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Holds the binding object of the included toolbar layout rather than a view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final DefToolbarBinding toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView timerText;

  protected ActivationCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton activateButton, AppCompatButton resendButton, TextInputEditText codeInput,
      ImageButton pasteButton, ToggleButton showCodeToggle, ImageView logoImage,
      CustomTextInputLayout codeInputLayout, LinearLayout contentLayout, ProgressBar progressBar,
      GifImageView loadingGif, RelativeLayout rootLayout, DefToolbarBinding toolbar,
      AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView hintText,
      AppCompatTextView timerText) {
    // The base constructor must run before the fields are set; it records the component, the root
    // view and how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each reference is assigned once here and, being final, keeps pointing at the same view for
    // the binding's whole life.
    this.activateButton = activateButton;
    this.resendButton = resendButton;
    this.codeInput = codeInput;
    this.pasteButton = pasteButton;
    this.showCodeToggle = showCodeToggle;
    this.logoImage = logoImage;
    this.codeInputLayout = codeInputLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.loadingGif = loadingGif;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.timerText = timerText;
  }

  @NonNull
  public static ActivationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the inflated root view.
    return ViewDataBinding.<ActivationCodeFragmentBinding>inflateInternal(inflater, R.layout.fragment_activation_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root view's XML layout parameters are not resolved against any
    // container and the caller must add the view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivationCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivationCodeFragmentBinding>inflateInternal(inflater, R.layout.fragment_activation_code, null, false, component);
  }

  public static ActivationCodeFragmentBinding bind(@NonNull View view) {
    // Meant for a view already inflated from fragment_activation_code, for example one a fragment
    // created without going through inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivationCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the given layout id, hence the cast.
    return (ActivationCodeFragmentBinding)bind(component, view, R.layout.fragment_activation_code);
  }
}
