/*
 * Holds the toolbar and its title text view for the def_toolbar layout, and offers static
 * factories that inflate that layout or attach to a copy already inflated. Each factory without a
 * component argument passes DataBindingUtil's default component to the deprecated overload that
 * takes one. The result is cast from the generic binding returned by the data binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class DefToolbarBinding extends ViewDataBinding {

    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; subclasses give the number of fields
     * they observe.
     */
    protected DefToolbarBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Toolbar toolbar, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.title = title;

    }
    @NonNull
    public static DefToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DefToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DefToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.def_toolbar, root, attachToRoot, component);
    }
    @NonNull
    public static DefToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DefToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the returned root view is not attached to any
        // container.
        return (DefToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.def_toolbar, null, false, component);
    }
    public static DefToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DefToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view inflated from def_toolbar rather than inflating a new one.
        return (DefToolbarBinding)bind(component, view, R.layout.def_toolbar);

    }
}
