/*
 * Exposes the three views of custom_mic_layout, a progress bar, an animated GIF view and the root
 * RelativeLayout, as typed fields, and creates bindings for it. The inflate overloads create and
 * bind a new view tree, while bind wraps a tree already inflated from this layout. The overloads
 * without a component use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class CustomMicLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final GifImageView recorderGif;

  /**
   * Same view as the binding's root, since the subclass passes slot 0 of mapBindings here.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  protected CustomMicLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, GifImageView recorderGif, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recorderGif = recorderGif;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static CustomMicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomMicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<CustomMicLayoutBinding>inflateInternal(inflater, R.layout.custom_mic_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CustomMicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomMicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned view has no parent and the caller must attach it.
    return ViewDataBinding.<CustomMicLayoutBinding>inflateInternal(inflater, R.layout.custom_mic_layout, null, false, component);
  }

  public static CustomMicLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomMicLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomMicLayoutBinding)bind(component, view, R.layout.custom_mic_layout);
  }
}
