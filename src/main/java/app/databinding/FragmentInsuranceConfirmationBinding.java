/*
 * Holds typed references to the views of the fragment_insurance_confirmation layout and builds
 * that binding through static factories. Most fields are plain widgets: inputs, buttons, images,
 * seven rows, three dividers, progress indicators and eleven text labels. insuranceHeader is
 * itself a binding for a nested layout. The abstract class receives every view through one long
 * constructor, which a concrete subclass calls after locating the views, and nothing here reads or
 * changes them afterwards. The factories come in pairs: the public overloads pass
 * DataBindingUtil's default component to deprecated ones, which call ViewDataBinding's
 * inflateInternal or bind with the layout id.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.deepan.pieprogress.PieProgress;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentInsuranceConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final AppCompatEditText inputNumber;

  @NonNull
  public final ImageButton buttonClear;

  @NonNull
  public final ToggleButton toggleShow;

  @NonNull
  public final AppCompatButton buttonSubmit;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageButton buttonRetry;

  @NonNull
  public final ImageView imageHint;

  @NonNull
  public final CustomTextInputLayout inputLayoutName;

  @NonNull
  public final CustomTextInputLayout inputLayoutId;

  @NonNull
  public final RelativeLayout rowFirst;

  @NonNull
  public final RelativeLayout rowSecond;

  @NonNull
  public final RelativeLayout rowThird;

  @NonNull
  public final RelativeLayout rowFourth;

  @NonNull
  public final RelativeLayout rowFifth;

  @NonNull
  public final RelativeLayout rowSixth;

  @NonNull
  public final RelativeLayout rowSeventh;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final View dividerThird;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final PieProgress progressPie;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView gifLoader;

  @NonNull
  public final RelativeLayout layoutHeader;

  /**
   * Unlike the other fields this is a binding, not a View, so the header's own views are reached
   * through insuranceHeader's fields.
   */
  @NonNull
  public final PrimaryToolbarBinding insuranceHeader;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final TextView textLabelOne;

  @NonNull
  public final TextView textLabelTwo;

  @NonNull
  public final TextView textLabelThree;

  @NonNull
  public final TextView textLabelFour;

  @NonNull
  public final TextView textLabelFive;

  @NonNull
  public final TextView textLabelSix;

  @NonNull
  public final TextView textLabelSeven;

  @NonNull
  public final TextView textLabelEight;

  @NonNull
  public final TextView textLabelNine;

  @NonNull
  public final TextView textLabelTen;

  @NonNull
  public final TextView textLabelEleven;

  /**
   * The parameters are positional and many share a type: eleven TextViews, nine RelativeLayouts,
   * three Views, three ImageViews, two ImageButtons and two CustomTextInputLayouts. A caller that
   * swaps two of the same type still compiles but wires the wrong view to a field.
   */
  protected FragmentInsuranceConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageIcon, EditText inputText, AppCompatEditText inputNumber,
      ImageButton buttonClear, ToggleButton toggleShow, AppCompatButton buttonSubmit,
      ImageView imageStatus, ImageButton buttonRetry, ImageView imageHint,
      CustomTextInputLayout inputLayoutName, CustomTextInputLayout inputLayoutId,
      RelativeLayout rowFirst, RelativeLayout rowSecond, RelativeLayout rowThird,
      RelativeLayout rowFourth, RelativeLayout rowFifth, RelativeLayout rowSixth,
      RelativeLayout rowSeventh, View dividerFirst, View dividerSecond, View dividerThird,
      RelativeLayout layoutProgress, PieProgress progressPie, ProgressBar progressBar,
      GifImageView gifLoader, RelativeLayout layoutHeader, PrimaryToolbarBinding insuranceHeader,
      AppCompatTextView textTitle, TextView textLabelOne, TextView textLabelTwo,
      TextView textLabelThree, TextView textLabelFour, TextView textLabelFive, TextView textLabelSix,
      TextView textLabelSeven, TextView textLabelEight, TextView textLabelNine, TextView textLabelTen,
      TextView textLabelEleven) {
    // _localFieldCount sizes the library's table of observed fields. The fields below are final,
    // so this constructor is their only writer.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIcon = imageIcon;
    this.inputText = inputText;
    this.inputNumber = inputNumber;
    this.buttonClear = buttonClear;
    this.toggleShow = toggleShow;
    this.buttonSubmit = buttonSubmit;
    this.imageStatus = imageStatus;
    this.buttonRetry = buttonRetry;
    this.imageHint = imageHint;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutId = inputLayoutId;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.rowSixth = rowSixth;
    this.rowSeventh = rowSeventh;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.layoutProgress = layoutProgress;
    this.progressPie = progressPie;
    this.progressBar = progressBar;
    this.gifLoader = gifLoader;
    this.layoutHeader = layoutHeader;
    this.insuranceHeader = insuranceHeader;
    this.textTitle = textTitle;
    this.textLabelOne = textLabelOne;
    this.textLabelTwo = textLabelTwo;
    this.textLabelThree = textLabelThree;
    this.textLabelFour = textLabelFour;
    this.textLabelFive = textLabelFive;
    this.textLabelSix = textLabelSix;
    this.textLabelSeven = textLabelSeven;
    this.textLabelEight = textLabelEight;
    this.textLabelNine = textLabelNine;
    this.textLabelTen = textLabelTen;
    this.textLabelEleven = textLabelEleven;
  }

  @NonNull
  public static FragmentInsuranceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout params for the inflated tree even if attachToRoot is
    // false. With attachToRoot true the tree is also added to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsuranceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed to the binding so that binding adapters declared on a
    // DataBindingComponent can be used; null means none is supplied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_insurance_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInsuranceConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInsuranceConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's generic result to this binding, matching
    // the three-argument form's inferred type.
    return ViewDataBinding.<FragmentInsuranceConfirmationBinding>inflateInternal(inflater, R.layout.fragment_insurance_confirmation, null, false, component);
  }

  public static FragmentInsuranceConfirmationBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInsuranceConfirmationBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to fragment_insurance_confirmation. bind looks the binding up by that
    // layout id, and the cast assumes the result is this type.
    return (FragmentInsuranceConfirmationBinding)bind(component, view, R.layout.fragment_insurance_confirmation);
  }
}
