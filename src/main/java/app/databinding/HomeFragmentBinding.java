/*
 * Exposes the fragment_home layout: a drawer layout with a navigation view, a coordinator layout,
 * a container, a progress bar and a GIF loader, plus three nested bindings for included layouts.
 * The constructor stores each view or binding passed to it once. The static inflate and bind
 * overloads create the binding or attach it to an existing view, forwarding DataBindingUtil's
 * default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class HomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final GifImageView gifLoader;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Holds a ContentDashboardBinding, so the views of that included layout are reached through
     * its fields.
     */
    @NonNull
    public final ContentDashboardBinding includedToolbar;
    @NonNull
    public final HomeToolbarBinding homeToolbar;
    /**
     * Holds a NavHeaderMainBinding for a nested layout, reached through its own fields.
     */
    @NonNull
    public final NavHeaderMainBinding content;
    @NonNull
    public final NavigationView navigationView;

    /**
     * The nine views and bindings arrive in a fixed positional order that differs from the field
     * order. All nine have distinct types, so passing them out of order fails to compile instead
     * of mixing up fields.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,ContentDashboardBinding includedToolbar,DrawerLayout drawerLayout,CoordinatorLayout coordinatorLayout,ProgressBar progressBar,NavHeaderMainBinding content,NavigationView navigationView,GifImageView gifLoader,RelativeLayout container,HomeToolbarBinding homeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedToolbar = includedToolbar;
        this.drawerLayout = drawerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressBar = progressBar;
        this.content = content;
        this.navigationView = navigationView;
        this.gifLoader = gifLoader;
        this.container = container;
        this.homeToolbar = homeToolbar;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_home into root, attaching it only when attachToRoot is true.
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to a view already inflated from fragment_home instead of creating one.
        return (HomeFragmentBinding) bind(component, view, R.layout.fragment_home);

    }
}
