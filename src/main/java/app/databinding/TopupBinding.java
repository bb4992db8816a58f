/*
 * Exposes the views of the R.layout.fragment_topup layout as typed final fields: text inputs,
 * toggle and image buttons, three progress displays, text views, and the layouts and dividers that
 * arrange them. The class is abstract, so an instance comes from a subclass that passes every view
 * to the protected constructor in declared order. That constructor sets up ViewDataBinding and
 * then stores each view. Callers get an instance by inflating the layout with an inflate overload
 * or by wrapping an inflated root with bind; overloads without a component use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class TopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  /**
   * As an AutoCompleteTextView, it shows suggestions only after calling code sets an adapter on
   * it.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteInput;

  /**
   * Typed AppCompatEditText while editText1 and editText2 are plain EditText, so the three are not
   * interchangeable where the narrower type is required.
   */
  @NonNull
  public final AppCompatEditText editText3;

  @NonNull
  public final ImageButton imageButton1;

  @NonNull
  public final ImageView imageView2;

  /**
   * The three toggles each keep their own checked state. This class does not link them, so any
   * exclusive choice among them has to be enforced by the code using the binding.
   */
  @NonNull
  public final ToggleButton toggle1;

  @NonNull
  public final ToggleButton toggle2;

  @NonNull
  public final ToggleButton toggle3;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final CustomTextInputLayout inputLayout1;

  @NonNull
  public final CustomTextInputLayout inputLayout2;

  @NonNull
  public final CustomTextInputLayout inputLayout3;

  @NonNull
  public final CustomTextInputLayout inputLayout4;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final RelativeLayout layout5;

  @NonNull
  public final RelativeLayout layout6;

  @NonNull
  public final RelativeLayout layout7;

  @NonNull
  public final RelativeLayout layout8;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final RelativeLayout layout9;

  /**
   * Three separate progress displays are held here (PieProgress, a platform ProgressBar and a
   * GifImageView); showing or hiding each one is left to the caller.
   */
  @NonNull
  public final PieProgress pieProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * GifImageView is an ImageView that can play animated GIF drawables.
   */
  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final RelativeLayout layout10;

  /**
   * Holds a PrimaryToolbarBinding rather than a View, so the toolbar's own views are reached
   * through that object.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  /**
   * The only text field typed AppCompatTextView; the other six are plain TextView.
   */
  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final TextView textSeven;

  /**
   * Views arrive positionally in declared field order. Ten RelativeLayout and six ImageView
   * parameters share types, so a swapped pair compiles but binds the wrong views.
   */
  protected TopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, EditText editText1, EditText editText2,
      AutoCompleteTextView autoCompleteInput, AppCompatEditText editText3, ImageButton imageButton1,
      ImageView imageView2, ToggleButton toggle1, ToggleButton toggle2, ToggleButton toggle3,
      ImageView imageView3, ImageButton imageButton2, AppCompatButton submitButton,
      ImageView imageView4, ImageButton imageButton3, ImageView imageView5, ImageView imageView6,
      CustomTextInputLayout inputLayout1, CustomTextInputLayout inputLayout2,
      CustomTextInputLayout inputLayout3, CustomTextInputLayout inputLayout4,
      RelativeLayout layout1, RelativeLayout layout2, LinearLayout linearLayout,
      RelativeLayout layout3, RelativeLayout layout4, RelativeLayout layout5,
      RelativeLayout layout6, RelativeLayout layout7, RelativeLayout layout8, View divider1,
      View divider2, View divider3, View divider4, RelativeLayout layout9,
      PieProgress pieProgress, ProgressBar progressBar, GifImageView gifView,
      RelativeLayout layout10, PrimaryToolbarBinding toolbar, TextView textOne, TextView textTwo,
      TextView textThree, TextView textFour, TextView textFive, AppCompatTextView textSix,
      TextView textSeven) {
    // Must run first; it records the component, the root and the count of observable local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView1 = imageView1;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.autoCompleteInput = autoCompleteInput;
    this.editText3 = editText3;
    this.imageButton1 = imageButton1;
    this.imageView2 = imageView2;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
    this.imageView3 = imageView3;
    this.imageButton2 = imageButton2;
    this.submitButton = submitButton;
    this.imageView4 = imageView4;
    this.imageButton3 = imageButton3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.inputLayout1 = inputLayout1;
    this.inputLayout2 = inputLayout2;
    this.inputLayout3 = inputLayout3;
    this.inputLayout4 = inputLayout4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.linearLayout = linearLayout;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.layout9 = layout9;
    this.pieProgress = pieProgress;
    this.progressBar = progressBar;
    this.gifView = gifView;
    this.layout10 = layout10;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with a null root, the
    // layout's own root layout attributes are ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated and takes an explicit component. The cast succeeds only
    // if fragment_topup yields a TopupBinding.
    return (TopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_topup, root, attachToRoot, component);
  }

  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_topup, null, false, component);
  }

  /**
   * Wraps an existing fragment_topup root instead of inflating a new hierarchy, so no second set
   * of views is created.
   */
  public static TopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads, so both routes produce the same binding
    // type.
    return (TopupBinding)bind(component, view, R.layout.fragment_topup);
  }
}
