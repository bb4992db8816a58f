/*
 * Holds typed, non-null handles to the views of R.layout.fragment_login, plus the binding of an
 * included toolbar layout. inflate builds a new tree from that layout, and bind wraps a tree that
 * already exists. The overloads without a component argument delegate with
 * DataBindingUtil.getDefaultComponent(). The overloads that take a component call the
 * ViewDataBinding helpers with the layout id. A subclass finds the views and passes them to the
 * protected constructor, which stores each one once in a public final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class LoginBinding extends ViewDataBinding {
    @NonNull
    public final Button loginButton;
    @NonNull
    public final TextInputEditText passwordEdit;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final ToggleButton showPasswordToggle;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView helpImage;
    @NonNull
    public final CustomTextInputLayout passwordInputLayout;
    @NonNull
    public final RelativeLayout captchaLayout;
    @NonNull
    public final RelativeLayout loginFormLayout;
    @NonNull
    public final ProgressBar loginProgressBar;
    @NonNull
    public final GifImageView loginGifImage;
    @NonNull
    public final RelativeLayout contentLayout;
    /**
     * This is a binding for an included layout, not a view; the widgets of that layout are reached
     * through its own fields.
     */
    @NonNull
    public final DefToolbarBinding includedBinding;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Arguments are matched to fields only by position. Several parameters share a type, such as
     * three RelativeLayouts and two ImageViews, so a subclass that passes them out of order still
     * compiles but wires the wrong views.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button loginButton, TextInputEditText passwordEdit, ImageButton clearButton, ToggleButton showPasswordToggle, ImageView logoImage, ImageView helpImage, CustomTextInputLayout passwordInputLayout, RelativeLayout captchaLayout, RelativeLayout loginFormLayout, ProgressBar loginProgressBar, GifImageView loginGifImage, RelativeLayout contentLayout, DefToolbarBinding includedBinding, TextView titleText, AppCompatTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.passwordEdit = passwordEdit;
        this.clearButton = clearButton;
        this.showPasswordToggle = showPasswordToggle;
        this.logoImage = logoImage;
        this.helpImage = helpImage;
        this.passwordInputLayout = passwordInputLayout;
        this.captchaLayout = captchaLayout;
        this.loginFormLayout = loginFormLayout;
        this.loginProgressBar = loginProgressBar;
        this.loginGifImage = loginGifImage;
        this.contentLayout = contentLayout;
        this.includedBinding = includedBinding;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller attaches the
     * returned binding's root itself.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form called with root null and attachToRoot false.
        return ViewDataBinding.<LoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
    }

    /**
     * The view should be the root of fragment_login, because the lookup is keyed by that layout
     * id.
     */
    public static LoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding, which the base bind picks by layout id.
        return (LoginBinding)bind(component, view, R.layout.fragment_login);
    }
}
