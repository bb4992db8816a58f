/*
 * Holds typed references to the views of the fragment_settings layout, assigned once in the
 * constructor of a concrete subclass. The views are a header, a first row of title, subtitle, icon
 * and divider, three more rows each with an icon, container, switch and divider, an included
 * toolbar binding and a footer text. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads end in
 * ViewDataBinding.bind with it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: callers get instances from inflate or bind, which return a concrete subclass.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView firstTitle;

    @NonNull
    public final TextView firstSubtitle;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final RelativeLayout thirdRow;

    @NonNull
    public final Switch thirdSwitch;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final RelativeLayout fourthRow;

    @NonNull
    public final Switch fourthSwitch;

    @NonNull
    public final View fourthDivider;

    /**
     * This is the binding of the included toolbar layout rather than a view, and its views are
     * reached through it.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbar;

    @NonNull
    public final AppCompatTextView footerText;

    /**
     * _localFieldCount is how many observable fields the subclass tracks and goes straight to
     * ViewDataBinding. The view arguments must be the views found in the inflated layout, because
     * the fields are final and never reassigned.
     */
    protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      AppCompatTextView titleText, RelativeLayout headerLayout,
                                      TextView firstTitle, TextView firstSubtitle,
                                      ImageView firstIcon, View firstDivider,
                                      ImageView secondIcon, RelativeLayout secondRow,
                                      Switch secondSwitch, View secondDivider,
                                      ImageView thirdIcon, RelativeLayout thirdRow,
                                      Switch thirdSwitch, View thirdDivider,
                                      ImageView fourthIcon, RelativeLayout fourthRow,
                                      Switch fourthSwitch, View fourthDivider,
                                      PrimaryToolbarBinding toolbar, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.firstTitle = firstTitle;
        this.firstSubtitle = firstSubtitle;
        this.firstIcon = firstIcon;
        this.firstDivider = firstDivider;
        this.secondIcon = secondIcon;
        this.secondRow = secondRow;
        this.secondSwitch = secondSwitch;
        this.secondDivider = secondDivider;
        this.thirdIcon = thirdIcon;
        this.thirdRow = thirdRow;
        this.thirdSwitch = thirdSwitch;
        this.thirdDivider = thirdDivider;
        this.fourthIcon = fourthIcon;
        this.fourthRow = fourthRow;
        this.fourthSwitch = fourthSwitch;
        this.fourthDivider = fourthDivider;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which stays null unless one was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is added to root only when attachToRoot is true; a non-null root still
        // supplies layout params when it is not attached.
        return ViewDataBinding.inflateInternal(inflater,
                com.evdaza.preLogin.R.layout.fragment_settings, root,
                attachToRoot, component);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the view is created detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // With a null parent and attach set to false, the result is added nowhere and the caller
        // must place getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater,
                com.evdaza.preLogin.R.layout.fragment_settings, null, false,
                component);
    }

    public static FragmentSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding built for the view is not a
        // FragmentSettingsBinding.
        return (FragmentSettingsBinding) ViewDataBinding.bind(component, view,
                com.evdaza.preLogin.R.layout.fragment_settings);
    }
}
