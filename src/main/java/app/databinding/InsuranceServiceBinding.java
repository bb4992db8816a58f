/*
 * Declares the abstract binding for the fragment_insurance_service layout. It holds eight views,
 * including a toggle, a mic button, a progress bar, a GIF view, a RecyclerView and the included
 * toolbar's binding, as public final fields. The protected constructor stores the views a concrete
 * subclass resolved, in the order of its parameters. The static factories either inflate the
 * layout or wrap an existing view. Overloads without a component argument use DataBindingUtil's
 * default component, and the others call ViewDataBinding.inflateInternal or bind with the layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.droidsonroids.gif.GifImageView;

public abstract class InsuranceServiceBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton micButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView recorderGif;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Holds the binding of the included toolbar layout rather than a View, so toolbar views are
   * reached through its own fields.
   */
  @NonNull
  public final PrimaryToolbarBinding toolbarBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView listView;

  /**
   * Argument order differs from field declaration order, so a subclass must pass views in exactly
   * this parameter order.
   */
  protected InsuranceServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleButton toggleButton, ImageButton micButton, ProgressBar progressBar,
      GifImageView recorderGif, RecyclerView listView, RelativeLayout rootLayout,
      PrimaryToolbarBinding toolbarBinding, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleButton = toggleButton;
    this.micButton = micButton;
    this.progressBar = progressBar;
    this.recorderGif = recorderGif;
    this.listView = listView;
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. root and attachToRoot follow LayoutInflater.inflate.
   */
  @NonNull
  public static InsuranceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsuranceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InsuranceServiceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_insurance_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root view to a hierarchy.
   */
  @NonNull
  public static InsuranceServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InsuranceServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InsuranceServiceBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_insurance_service, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_insurance_service without inflating again.
   */
  public static InsuranceServiceBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsuranceServiceBinding bindView(@NonNull View view, @Nullable Object component) {
    // The binding bind returns for this layout resource is cast to this abstract type.
    return (InsuranceServiceBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_insurance_service);
  }
}
