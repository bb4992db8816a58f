/*
 * Holds the three views of the priamry_toolbar layout as public final fields set once through the
 * protected constructor: a RelativeLayout container, an AppCompat Toolbar and a title text. Its
 * static methods either inflate that layout or bind an existing view to it, and return this type.
 * The overloads without a component delegate with DataBindingUtil's default one. BillCartBinding
 * receives an instance of it in one slot of its bindings array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class PrimaryToolbarBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    protected PrimaryToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout contentLayout, Toolbar toolbar, AppCompatTextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.contentLayout = contentLayout;
      this.toolbar = toolbar;
      this.titleText = titleText;
    }

    @NonNull
    public static PrimaryToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Routes to the four-argument overload with the default component, which inflates
      // priamry_toolbar under root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrimaryToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<PrimaryToolbarBinding>inflateInternal(inflater, R.layout.priamry_toolbar, root, attachToRoot, component);
    }

    @NonNull
    public static PrimaryToolbarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrimaryToolbarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<PrimaryToolbarBinding>inflateInternal(inflater, R.layout.priamry_toolbar, null, false, component);
    }

    public static PrimaryToolbarBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrimaryToolbarBinding bind(@NonNull View view, @Nullable Object component) {
      // Binding an existing view against priamry_toolbar returns the same type as inflating the
      // layout.
      return (PrimaryToolbarBinding)bind(component, view, R.layout.priamry_toolbar);
    }
}
