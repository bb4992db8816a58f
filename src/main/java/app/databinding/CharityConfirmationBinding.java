/*
 * Declares typed references to the views of the fragment_charity_confirmation layout, plus static
 * helpers that create or attach a binding for it. Each inflate overload ends in inflateInternal
 * with that layout id. Each bind overload ends in ViewDataBinding.bind, and its result is cast to
 * this type. A subclass constructor decides which mapped view goes into which reference, and all
 * of the references are final once set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class CharityConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout originCardLayout;

  @NonNull
  public final RelativeLayout inputAmountLayout;

  @NonNull
  public final RelativeLayout destinationLayout;

  @NonNull
  public final RelativeLayout cvvLayout;

  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final View originLine;

  @NonNull
  public final View destinationLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView recorderGif;

  @NonNull
  public final RelativeLayout voiceRecordLayout;

  /**
   * This is the binding of the included toolbar layout, not a view; the toolbar's own views are
   * reached through it.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbar;

  @NonNull
  public final TextView originCardTitle;

  @NonNull
  public final TextView amountRialText;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView destinationNameTitle;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final TextView originCardNumber;

  /**
   * Arguments go in parameter order, not field order: cancelButton comes before confirmButton
   * here, so a subclass that swaps them also swaps the two buttons. _localFieldCount is the number
   * of observable local fields that the base class tracks.
   */
  protected CharityConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton toggleButton, ImageButton backButton, Button cancelButton, Button confirmButton,
      RelativeLayout headerLayout, RelativeLayout originCardLayout,
      RelativeLayout inputAmountLayout, RelativeLayout destinationLayout,
      RelativeLayout cvvLayout, RelativeLayout amountLayout, RelativeLayout nameLayout,
      View originLine, View destinationLine, ProgressBar progressBar, GifImageView recorderGif,
      RelativeLayout voiceRecordLayout, PrimaryToolbarBinding toolbar, TextView originCardTitle,
      TextView amountRialText, TextView amountTitle, TextView destinationName,
      TextView destinationNameTitle, AppCompatTextView amountText, TextView originCardNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored unchanged with no null check, so the @NonNull promise depends on
    // what the subclass passes.
    this.toggleButton = toggleButton;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.headerLayout = headerLayout;
    this.originCardLayout = originCardLayout;
    this.inputAmountLayout = inputAmountLayout;
    this.destinationLayout = destinationLayout;
    this.cvvLayout = cvvLayout;
    this.amountLayout = amountLayout;
    this.nameLayout = nameLayout;
    this.originLine = originLine;
    this.destinationLine = destinationLine;
    this.progressBar = progressBar;
    this.recorderGif = recorderGif;
    this.voiceRecordLayout = voiceRecordLayout;
    this.toolbar = toolbar;
    this.originCardTitle = originCardTitle;
    this.amountRialText = amountRialText;
    this.amountTitle = amountTitle;
    this.destinationName = destinationName;
    this.destinationNameTitle = destinationNameTitle;
    this.amountText = amountText;
    this.originCardNumber = originCardNumber;
  }

  @NonNull
  public static CharityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding. <CharityConfirmationBinding>inflateInternal(inflater, R.layout.fragment_charity_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static CharityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CharityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the layout is inflated without parent layout parameters and stays
    // detached.
    return ViewDataBinding. <CharityConfirmationBinding>inflateInternal(inflater, R.layout.fragment_charity_confirmation, null, false, component);
  }

  /**
   * Binds a view that already exists, such as one inflated elsewhere from this layout.
   */
  public static CharityConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CharityConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_charity_confirmation, because the lookup goes by that
    // layout id and the cast assumes the result is this type.
    return (CharityConfirmationBinding)bind(component, view, R.layout.fragment_charity_confirmation);
  }
}
