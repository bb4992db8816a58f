/*
 * Gives typed access to the fragment_dynamic_view layout: a web view, a retry text, and the
 * binding of an included toolbar layout, which is a full binding of its own rather than a plain
 * view. The static overloads inflate that layout or bind an existing view of it. Each overload
 * without a component forwards DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class DynamicViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView retryText;
    @NonNull
    public final WebView webView;
    /**
     * Nested binding whose own views are reached through it; DynamicViewBindingImpl invalidates
     * and rebinds it together with this binding.
     */
    @NonNull
    public final PrimaryToolbarBinding primaryToolbar;

    /**
     * Takes the toolbar binding first, then the retry text, then the web view, and subclasses must
     * pass them in that order.
     */
    protected DynamicViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,PrimaryToolbarBinding primaryToolbar,AppCompatTextView retryText, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryToolbar = primaryToolbar;
        this.retryText = retryText;
        this.webView = webView;
    }

    @NonNull
    public static DynamicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DynamicViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_view, root, attachToRoot, component);
    }
    @NonNull
    public static DynamicViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DynamicViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the view tree without a parent; the caller adds binding.getRoot() to a
        // container.
        return (DynamicViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dynamic_view, null, false, component);
    }
    public static DynamicViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DynamicViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (DynamicViewBinding) bind(component, view, R.layout.fragment_dynamic_view);

    }
}
