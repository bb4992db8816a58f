/*
 * Gives typed access to the R.layout.activity_splash layout, whose binding exposes just two views:
 * a RelativeLayout root and a SpinKitView. Instances come from the inflate overloads, which build
 * the hierarchy, or from bind, which wraps an existing one. Each overload without a component uses
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.evdaza.preLogin.R;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final SpinKitView spinKit;

  /**
   * SplashBindingImpl passes the same top view twice: as the plain View _root for ViewDataBinding,
   * and as bindings[0] typed as RelativeLayout for the root field.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, SpinKitView spinKit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.spinKit = spinKit;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root means the layout's own root layout attributes are ignored, and attachToRoot true
    // adds the new hierarchy to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller attaches the returned root
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  public static SplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflate, so the view must be the root of an activity_splash
    // hierarchy for the cast to succeed.
    return (SplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
