/*
 * Declares typed handles for every view in the fragment_transfer_card layout, together with static
 * entry points that either inflate that layout or wrap a tree that is already inflated. The
 * protected constructor takes each view, plus the binding of the included toolbar, and stores it
 * in a final field, so a binding's references never change after it is created. Code that drives
 * the screen reads and updates the views only through these fields. The no-component overloads
 * pass DataBindingUtil's default component to the deprecated overloads, which call ViewDataBinding
 * with the fragment_transfer_card layout id.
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
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public abstract class FragmentTransferCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText editTextFirst;

  @NonNull
  public final EditText editTextSecond;

  /**
   * The only input typed as MaskEditText from the santalu library; editTextFirst, editTextSecond
   * and editTextThird are plain EditText.
   */
  @NonNull
  public final MaskEditText maskEditText;

  @NonNull
  public final EditText editTextThird;

  @NonNull
  public final ImageButton imageButtonFirst;

  @NonNull
  public final ImageButton imageButtonSecond;

  /**
   * Each of the three ToggleButton fields keeps its own checked state; nothing in this class links
   * them.
   */
  @NonNull
  public final ToggleButton toggleFirst;

  @NonNull
  public final ToggleButton toggleSecond;

  @NonNull
  public final ToggleButton toggleThird;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageViewSecond;

  @NonNull
  public final ImageButton imageButtonThird;

  @NonNull
  public final ImageView imageViewThird;

  /**
   * The four CustomTextInputLayout fields use a helper component class in the app, not the
   * Material TextInputLayout directly.
   */
  @NonNull
  public final CustomTextInputLayout inputLayoutFirst;

  @NonNull
  public final CustomTextInputLayout inputLayoutSecond;

  @NonNull
  public final CustomTextInputLayout inputLayoutThird;

  @NonNull
  public final CustomTextInputLayout inputLayoutFourth;

  /**
   * The nine rows, layoutRow1 to layoutRow9, are separate fields rather than a list, so code that
   * acts on every row must name each one.
   */
  @NonNull
  public final RelativeLayout layoutRow1;

  @NonNull
  public final RelativeLayout layoutRow2;

  @NonNull
  public final RelativeLayout layoutRow3;

  @NonNull
  public final RelativeLayout layoutRow4;

  @NonNull
  public final RelativeLayout layoutRow5;

  @NonNull
  public final RelativeLayout layoutRow6;

  @NonNull
  public final RelativeLayout layoutRow7;

  @NonNull
  public final RelativeLayout layoutRow8;

  @NonNull
  public final RelativeLayout layoutRow9;

  /**
   * The three separators are typed as plain View, so only generic View calls such as setVisibility
   * apply without a cast.
   */
  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final View separatorThird;

  /**
   * progressLayout, pieProgress, progressBar, gifImage and loadingLayout are independent fields;
   * changing one does not affect the others through this class.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  /**
   * A PieProgress view from the deepan pieprogress library, separate from the platform ProgressBar
   * held in progressBar.
   */
  @NonNull
  public final PieProgress pieProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A GifImageView from the droidsonroids gif library.
   */
  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final RelativeLayout loadingLayout;

  /**
   * A nested binding for an included layout, not a View; its views are reached through that
   * binding's own fields.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  /**
   * The six TextView fields, textViewFirst to textViewSixth, are told apart only by their ordinal
   * names.
   */
  @NonNull
  public final TextView textViewFirst;

  @NonNull
  public final TextView textViewSecond;

  @NonNull
  public final TextView textViewThird;

  @NonNull
  public final TextView textViewFourth;

  @NonNull
  public final TextView textViewFifth;

  @NonNull
  public final TextView textViewSixth;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The view arguments
   * must arrive in exactly this order, since many share a type and a swapped pair would still
   * compile and bind the wrong view.
   */
  protected FragmentTransferCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, EditText editTextFirst, EditText editTextSecond,
      MaskEditText maskEditText, EditText editTextThird, ImageButton imageButtonFirst,
      ImageButton imageButtonSecond, ToggleButton toggleFirst, ToggleButton toggleSecond,
      ToggleButton toggleThird, Button button, ImageView imageViewSecond,
      ImageButton imageButtonThird, ImageView imageViewThird, CustomTextInputLayout inputLayoutFirst,
      CustomTextInputLayout inputLayoutSecond, CustomTextInputLayout inputLayoutThird,
      CustomTextInputLayout inputLayoutFourth, RelativeLayout layoutRow1,
      RelativeLayout layoutRow2, RelativeLayout layoutRow3, RelativeLayout layoutRow4,
      RelativeLayout layoutRow5, RelativeLayout layoutRow6, RelativeLayout layoutRow7,
      RelativeLayout layoutRow8, RelativeLayout layoutRow9, View separatorFirst,
      View separatorSecond, View separatorThird, RelativeLayout progressLayout,
      PieProgress pieProgress, ProgressBar progressBar, GifImageView gifImage,
      RelativeLayout loadingLayout, PrimaryToolbarBinding toolbar, TextView textViewFirst,
      TextView textViewSecond, TextView textViewThird, TextView textViewFourth,
      TextView textViewFifth, TextView textViewSixth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.editTextFirst = editTextFirst;
    this.editTextSecond = editTextSecond;
    this.maskEditText = maskEditText;
    this.editTextThird = editTextThird;
    this.imageButtonFirst = imageButtonFirst;
    this.imageButtonSecond = imageButtonSecond;
    this.toggleFirst = toggleFirst;
    this.toggleSecond = toggleSecond;
    this.toggleThird = toggleThird;
    this.button = button;
    this.imageViewSecond = imageViewSecond;
    this.imageButtonThird = imageButtonThird;
    this.imageViewThird = imageViewThird;
    this.inputLayoutFirst = inputLayoutFirst;
    this.inputLayoutSecond = inputLayoutSecond;
    this.inputLayoutThird = inputLayoutThird;
    this.inputLayoutFourth = inputLayoutFourth;
    this.layoutRow1 = layoutRow1;
    this.layoutRow2 = layoutRow2;
    this.layoutRow3 = layoutRow3;
    this.layoutRow4 = layoutRow4;
    this.layoutRow5 = layoutRow5;
    this.layoutRow6 = layoutRow6;
    this.layoutRow7 = layoutRow7;
    this.layoutRow8 = layoutRow8;
    this.layoutRow9 = layoutRow9;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
    this.separatorThird = separatorThird;
    this.progressLayout = progressLayout;
    this.pieProgress = pieProgress;
    this.progressBar = progressBar;
    this.gifImage = gifImage;
    this.loadingLayout = loadingLayout;
    this.toolbar = toolbar;
    this.textViewFirst = textViewFirst;
    this.textViewSecond = textViewSecond;
    this.textViewThird = textViewThird;
    this.textViewFourth = textViewFourth;
    this.textViewFifth = textViewFifth;
    this.textViewSixth = textViewSixth;
  }

  @NonNull
  public static FragmentTransferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout parameters, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while the fragment_transfer_card layout id maps to a subclass of this
    // type.
    return (FragmentTransferCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransferCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTransferCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view has no layout parameters until it is attached to a
    // container.
    return (FragmentTransferCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_transfer_card, null, false, component);
  }

  public static FragmentTransferCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransferCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view tree already inflated from fragment_transfer_card; it finds the views in that
    // tree instead of inflating new ones.
    return (FragmentTransferCardBinding)bind(component, view, R.layout.fragment_transfer_card);
  }
}
