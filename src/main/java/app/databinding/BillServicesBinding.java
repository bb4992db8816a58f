/*
 * Declares the views of the fragment_bill_services layout as public final fields, each set once by
 * a subclass constructor. Its static factories either inflate that layout or bind an existing view
 * to it, and return the result typed as this class. The overloads without a component pass
 * DataBindingUtil's default component to the overloads that take one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class BillServicesBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final GifImageView gifImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout emptyLayout;

    /**
     * Holds the binding of the included toolbar layout, not a view; the toolbar's views are
     * reached through that binding's own fields.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable fields a
     * subclass can track.
     */
    protected BillServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout contentLayout, ToggleButton toggleButton, ProgressBar progressBar,
        GifImageView gifImage, RecyclerView recyclerView, RelativeLayout emptyLayout,
        PrimaryToolbarBinding toolbarBinding) {
      super(_bindingComponent, _root, _localFieldCount);
      this.contentLayout = contentLayout;
      this.toggleButton = toggleButton;
      this.progressBar = progressBar;
      this.gifImage = gifImage;
      this.recyclerView = recyclerView;
      this.emptyLayout = emptyLayout;
      this.toolbarBinding = toolbarBinding;
    }

    @NonNull
    public static BillServicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // With attachToRoot false, root only supplies layout parameters and the returned root view
      // is left unattached.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillServicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      return ViewDataBinding.<BillServicesBinding>inflateInternal(inflater, R.layout.fragment_bill_services, root, attachToRoot, component);
    }

    @NonNull
    public static BillServicesBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillServicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      // A null parent and a false attach flag inflate a detached view that has no parent layout
      // parameters.
      return ViewDataBinding.<BillServicesBinding>inflateInternal(inflater, R.layout.fragment_bill_services, null, false, component);
    }

    public static BillServicesBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillServicesBinding bind(@NonNull View view, @Nullable Object component) {
      // The layout id tells the library which binding to build for view, and the result is cast to
      // this type.
      return (BillServicesBinding)bind(component, view, R.layout.fragment_bill_services);
    }
}
