/*
 * Abstract base holding final references to four views of one layout, filled in by a subclass
 * constructor. Callers get instances through the static factories. inflate builds a new view tree
 * with an optional parent, and bindView attaches a binding to a tree already inflated from the
 * same layout. The overloads without a component fetch DataBindingUtil's default component first
 * and then call the deprecated forms.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for def_search_bar. Each field is one view of that layout. The static methods
 * inflate or bind that layout.
 */
public abstract class DefSearchBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgSearch;
    @NonNull
    public final RelativeLayout layoutToolbar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView txtTitle;
    /**
     * _localFieldCount is how many fields the subclass observes.
     */
    protected DefSearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgSearch, RelativeLayout layoutToolbar, Toolbar toolbar
        , AppCompatTextView txtTitle) {
        // Passes the root to the superclass before the view fields are set. The fields are final,
        // so only this constructor can assign them.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSearch = imgSearch;
        this.layoutToolbar = layoutToolbar;
        this.toolbar = toolbar;
        this.txtTitle = txtTitle;
    }
    @NonNull
    public static DefSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil. That component may be null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DefSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for the def_search_bar layout, typed through the generic
        // argument of inflateInternal.
        return ViewDataBinding.<DefSearchBarBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.def_search_bar, root, attachToRoot, component);
    }
    @NonNull
    public static DefSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Chains through the component-taking overload instead of calling inflateInternal
        // directly, so both parentless paths share one body.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DefSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root is left unattached.
        return ViewDataBinding.<DefSearchBarBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.def_search_bar, null, false, component);
    }
    public static DefSearchBarBinding bindView(@NonNull View view) {
        // Same default-component lookup as the inflate shortcuts. The view passed in must already
        // be inflated.
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DefSearchBarBinding bindView(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a def_search_bar layout. Otherwise the cast of the returned
        // binding fails.
        return (DefSearchBarBinding)bind(component, view, com.evdaza.preLogin.R.layout.def_search_bar);
    }
}
