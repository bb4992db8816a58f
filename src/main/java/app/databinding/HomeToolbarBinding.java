/*
 * Gives typed fields for the home_toolbar layout: the Toolbar root, a header layout, a logo image
 * and two image buttons. Static inflate overloads create the layout, and bind overloads attach to
 * an existing view. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones, which call the data binding runtime with the home_toolbar layout id and
 * cast its result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public abstract class HomeToolbarBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView bankLogo;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton settingButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The order is back button, setting button, logo, header, toolbar; the two ImageButtons share
     * a type, so swapping them would compile and exchange the two fields.
     */
    protected HomeToolbarBinding(Object _bindingComponent, View _root,
                                 int _localFieldCount, ImageButton backButton, ImageButton settingButton, ImageView bankLogo, RelativeLayout header, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.settingButton = settingButton;
        this.bankLogo = bankLogo;
        this.header = header;
        this.toolbar = toolbar;
    }
    
    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_toolbar, root, attachToRoot, component);
    }
    
    @NonNull
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    @Deprecated
    public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the toolbar is returned unattached.
        return (HomeToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_toolbar, null, false, component);
    }
    
    public static HomeToolbarBinding bind(@NonNull View view) {
        // Uses the default component, then the overload below casts the generic binding back to
        // this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static HomeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeToolbarBinding)bind(component, view, R.layout.home_toolbar);
    }
}
