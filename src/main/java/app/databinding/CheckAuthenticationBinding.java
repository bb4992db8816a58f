/*
 * Declares the view fields for bindings of the fragment_check_authenticaion layout, along with the
 * static ways to obtain one. A subclass such as CardPaymentBinding casts views from its mapped
 * array and passes them, plus the included toolbar binding, to the protected constructor, which
 * stores each in a public final field. The inflate overloads build the view tree from that layout
 * and return its binding, while the bind overloads attach a binding to a view that already exists.
 * Overloads without a component argument supply DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so instances come from inflate, bind or a subclass constructor. Every field is final
 * and NonNull, so callers can read them without checks once an instance exists.
 */
public abstract class CheckAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText editFirst;

  @NonNull
  public final EditText editSecond;

  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ToggleButton visibilityToggle;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageButton changeButton;

  @NonNull
  public final CustomTextInputLayout inputLayoutFirst;

  @NonNull
  public final CustomTextInputLayout inputLayoutSecond;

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
  public final RelativeLayout layoutRelative6;

  @NonNull
  public final View separatorView;

  @NonNull
  public final RelativeLayout layoutVoice;

  @NonNull
  public final PieProgress pieProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView gifRecorder;

  @NonNull
  public final RelativeLayout layoutRecord;

  /**
   * This is the included toolbar layout's own binding rather than a view; the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatTextView timerText;

  /**
   * The parameter order is the contract with subclasses. Swapping two parameters of the same type
   * would still compile, but it would point fields at the wrong views. _localFieldCount sizes the
   * base class's table of observed fields; CardPaymentBinding passes 1 for its toolbar.
   */
  protected CheckAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, EditText editFirst, EditText editSecond, ImageButton micButton,
      ToggleButton visibilityToggle, AppCompatButton submitButton, ImageView logoImage,
      ImageButton changeButton, CustomTextInputLayout inputLayoutFirst,
      CustomTextInputLayout inputLayoutSecond, RelativeLayout layoutRelative1,
      RelativeLayout layoutRelative2, RelativeLayout layoutRelative3, RelativeLayout layoutRelative4,
      RelativeLayout layoutRelative5, RelativeLayout layoutRelative6, View separatorView,
      RelativeLayout layoutVoice, PieProgress pieProgress, ProgressBar progressBar,
      GifImageView gifRecorder, RelativeLayout layoutRecord, PrimaryToolbarBinding toolbarBinding,
      TextView titleText, TextView confirmText, TextView descriptionText,
      AppCompatTextView timerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.editFirst = editFirst;
    this.editSecond = editSecond;
    this.micButton = micButton;
    this.visibilityToggle = visibilityToggle;
    this.submitButton = submitButton;
    this.logoImage = logoImage;
    this.changeButton = changeButton;
    this.inputLayoutFirst = inputLayoutFirst;
    this.inputLayoutSecond = inputLayoutSecond;
    this.layoutRelative1 = layoutRelative1;
    this.layoutRelative2 = layoutRelative2;
    this.layoutRelative3 = layoutRelative3;
    this.layoutRelative4 = layoutRelative4;
    this.layoutRelative5 = layoutRelative5;
    this.layoutRelative6 = layoutRelative6;
    this.separatorView = separatorView;
    this.layoutVoice = layoutVoice;
    this.pieProgress = pieProgress;
    this.progressBar = progressBar;
    this.gifRecorder = gifRecorder;
    this.layoutRecord = layoutRecord;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.descriptionText = descriptionText;
    this.timerText = timerText;
  }

  @NonNull
  public static CheckAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. When attachToRoot is true the new view is added to
    // root; when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_check_authenticaion and returns its binding cast to this
    // type; the cast fails if the layout's binding does not extend CheckAuthenticationBinding.
    return ViewDataBinding.<CheckAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_check_authenticaion, root, attachToRoot, component);
  }

  @NonNull
  public static CheckAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the new root view gets no layout parameters from one and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false makes this the same as the parent-taking form with no parent.
    return ViewDataBinding.<CheckAuthenticationBinding>inflateInternal(inflater, R.layout.fragment_check_authenticaion, null, false, component);
  }

  public static CheckAuthenticationBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_check_authenticaion; it applies the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the view's binding for this layout id, creating it if needed; the cast
    // fails for a view from a different layout.
    return (CheckAuthenticationBinding)bind(component, view, R.layout.fragment_check_authenticaion);
  }
}
