/*
 * Exposes the views of the fragment_new_password layout as typed final fields, together with the
 * binding of its included header toolbar. Static inflate methods create the view tree and its
 * binding together, while bind wraps a tree that is already inflated. The forms without a
 * component use DataBindingUtil's default and call the deprecated forms that accept one. Instances
 * come only through inflateInternal or bind, which return a concrete subclass, since this class is
 * abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentNewPasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final ImageButton passwordClearButton;

  @NonNull
  public final ToggleButton passwordToggle;

  @NonNull
  public final ImageButton passwordVisibilityButton;

  @NonNull
  public final ImageView passwordIcon;

  @NonNull
  public final CustomTextInputLayout passwordLayout;

  @NonNull
  public final RelativeLayout passwordRootLayout;

  @NonNull
  public final ProgressBar passwordProgress;

  @NonNull
  public final GifImageView passwordGif;

  @NonNull
  public final RelativeLayout passwordContainer;

  /**
   * A nested binding for the included toolbar layout, of type DefToolbarBinding. Its views belong
   * to that binding, not to this class.
   */
  @NonNull
  public final DefToolbarBinding headerBinding;

  @NonNull
  public final TextView passwordTextOne;

  @NonNull
  public final TextView passwordTextTwo;

  /**
   * The subclass supplies every view in one call. _localFieldCount goes to ViewDataBinding
   * unchanged, and nothing here checks the views for null.
   */
  protected FragmentNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, AppCompatEditText passwordInput, ImageButton passwordClearButton,
      ToggleButton passwordToggle, ImageButton passwordVisibilityButton, ImageView passwordIcon,
      CustomTextInputLayout passwordLayout, RelativeLayout passwordRootLayout,
      ProgressBar passwordProgress, GifImageView passwordGif, RelativeLayout passwordContainer,
      DefToolbarBinding headerBinding, TextView passwordTextOne, TextView passwordTextTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.passwordClearButton = passwordClearButton;
    this.passwordToggle = passwordToggle;
    this.passwordVisibilityButton = passwordVisibilityButton;
    this.passwordIcon = passwordIcon;
    this.passwordLayout = passwordLayout;
    this.passwordRootLayout = passwordRootLayout;
    this.passwordProgress = passwordProgress;
    this.passwordGif = passwordGif;
    this.passwordContainer = passwordContainer;
    this.headerBinding = headerBinding;
    this.passwordTextOne = passwordTextOne;
    this.passwordTextTwo = passwordTextTwo;
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached anywhere until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the top view's layout_ attributes get no layout
    // params until the caller attaches it.
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, null, false, component);
  }

  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the inflater build layout params for the top view from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate form uses fragment_new_password, so the cast result always matches this
    // binding type.
    return ViewDataBinding.<FragmentNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_new_password, root, attachToRoot, component);
  }

  public static FragmentNewPasswordBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating again, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view by this layout id and narrows it to this type.
    return (FragmentNewPasswordBinding)bind(component, view, R.layout.fragment_new_password);
  }
}
