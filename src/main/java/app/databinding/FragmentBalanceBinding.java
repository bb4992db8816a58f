/*
 * Holds typed references to the views of the fragment_balance layout, plus the binding of its
 * included toolbar, for use by a binding subclass. The subclass locates each view and passes them
 * all through the protected constructor, which stores them in public final fields. The static
 * inflate overloads create a binding by inflating fragment_balance, and the bind overloads wrap a
 * view tree that is already inflated. Every overload without a component argument delegates to a
 * deprecated one, passing DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final AppCompatEditText inputText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageButton buttonHelp;

  @NonNull
  public final ToggleButton toggleMic;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final ImageView imageChange;

  @NonNull
  public final ImageButton buttonMic;

  @NonNull
  public final CustomTextInputLayout inputLayout;

  @NonNull
  public final CustomTextInputLayout secondInputLayout;

  @NonNull
  public final RelativeLayout layoutTypeBox;

  @NonNull
  public final RelativeLayout layoutCart;

  @NonNull
  public final RelativeLayout layoutCvv2;

  @NonNull
  public final RelativeLayout layoutSecondPassword;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutPhone;

  @NonNull
  public final View lineView;

  @NonNull
  public final RelativeLayout layoutVoice;

  @NonNull
  public final PieProgress pieProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView recorderGif;

  @NonNull
  public final RelativeLayout layoutRoot;

  /**
   * This field holds the included layout's own binding object rather than a view; its views are
   * reached through that binding.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textNumber;

  @NonNull
  public final TextView textValue;

  /**
   * Subclasses supply each view already found in the inflated tree, in this parameter order.
   * _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageHeader, AppCompatEditText inputText, EditText editText, ImageButton buttonHelp,
      ToggleButton toggleMic, AppCompatButton buttonSubmit, ImageView imageChange,
      ImageButton buttonMic, CustomTextInputLayout inputLayout,
      CustomTextInputLayout secondInputLayout, RelativeLayout layoutTypeBox,
      RelativeLayout layoutCart, RelativeLayout layoutCvv2, RelativeLayout layoutSecondPassword,
      RelativeLayout layoutProgress, RelativeLayout layoutPhone, View lineView,
      RelativeLayout layoutVoice, PieProgress pieProgress, ProgressBar progressBar,
      GifImageView recorderGif, RelativeLayout layoutRoot, PrimaryToolbarBinding toolbarBinding,
      TextView textTitle, TextView textNumber, TextView textValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageHeader = imageHeader;
    this.inputText = inputText;
    this.editText = editText;
    this.buttonHelp = buttonHelp;
    this.toggleMic = toggleMic;
    this.buttonSubmit = buttonSubmit;
    this.imageChange = imageChange;
    this.buttonMic = buttonMic;
    this.inputLayout = inputLayout;
    this.secondInputLayout = secondInputLayout;
    this.layoutTypeBox = layoutTypeBox;
    this.layoutCart = layoutCart;
    this.layoutCvv2 = layoutCvv2;
    this.layoutSecondPassword = layoutSecondPassword;
    this.layoutProgress = layoutProgress;
    this.layoutPhone = layoutPhone;
    this.lineView = lineView;
    this.layoutVoice = layoutVoice;
    this.pieProgress = pieProgress;
    this.progressBar = progressBar;
    this.recorderGif = recorderGif;
    this.layoutRoot = layoutRoot;
    this.toolbarBinding = toolbarBinding;
    this.textTitle = textTitle;
    this.textNumber = textNumber;
    this.textValue = textValue;
  }

  /**
   * Uses the default component, which is whatever was last set through
   * DataBindingUtil.setDefaultComponent, or null if none was set.
   */
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_balance into root, attaching only when attachToRoot is true,
   * and returns the binding created for that layout. The component is passed through untyped.
   */
  @Deprecated
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_balance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new view is left unattached.
   */
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the overload above, but with an explicit component; null parent and false attachToRoot
   * are fixed.
   */
  @Deprecated
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_balance, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_balance tree carrying that layout's binding
   * tags.
   */
  public static FragmentBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class returns the binding for the fragment_balance layout id, and it is cast here;
    // the cast fails if the view comes from another layout.
    return (FragmentBalanceBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_balance);
  }
}
