/*
 * Declares the typed view fields of the change-password layout and the static factories that
 * create or attach a binding for it. Each public field holds one view or included-layout binding
 * and is filled by the protected constructor. All of them are final, so they stay fixed after
 * construction. The inflate overloads inflate fragment_change_password, and the bind overloads
 * attach a binding to a view that is already inflated. The shorter overloads only add the default
 * DataBindingComponent and delegate to the deprecated ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

public abstract class ChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText oldPasswordInput;

    @NonNull
    public final AppCompatEditText newPasswordInput;

    @NonNull
    public final AppCompatEditText repeatPasswordInput;

    @NonNull
    public final ToggleButton toggleOldPassword;

    @NonNull
    public final ToggleButton toggleNewPassword;

    @NonNull
    public final ToggleButton toggleRepeatPassword;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final CustomTextInputLayout oldPasswordLayout;

    @NonNull
    public final CustomTextInputLayout newPasswordLayout;

    @NonNull
    public final CustomTextInputLayout repeatPasswordLayout;

    @NonNull
    public final RelativeLayout oldPasswordContainer;

    @NonNull
    public final RelativeLayout newPasswordContainer;

    @NonNull
    public final RelativeLayout repeatPasswordContainer;

    @NonNull
    public final RelativeLayout passwordRulesContainer;

    @NonNull
    public final RelativeLayout submitContainer;

    /**
     * Holds an included layout's binding, not a view; the PrimaryToolbarBinding is held separately
     * in toolbarBinding.
     */
    @NonNull
    public final CustomMicLayoutBinding toolbar;

    @NonNull
    public final PrimaryToolbarBinding toolbarBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final View separatorView;

    @NonNull
    public final View dividerView;

    /**
     * Subclasses pass each view in this fixed parameter order; swapping two arguments of the same
     * type, such as the three text fields, compiles but wires the wrong view to a field.
     */
    protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText oldPasswordInput, AppCompatEditText newPasswordInput,
        AppCompatEditText repeatPasswordInput, ToggleButton toggleOldPassword,
        ToggleButton toggleNewPassword, ToggleButton toggleRepeatPassword,
        AppCompatButton submitButton, ImageView logoImage, CustomTextInputLayout oldPasswordLayout,
        CustomTextInputLayout newPasswordLayout, CustomTextInputLayout repeatPasswordLayout,
        RelativeLayout oldPasswordContainer, RelativeLayout newPasswordContainer,
        RelativeLayout repeatPasswordContainer, RelativeLayout passwordRulesContainer,
        RelativeLayout submitContainer, CustomMicLayoutBinding toolbar,
        PrimaryToolbarBinding toolbarBinding, TextView titleText, TextView hintText,
        TextView errorText, View separatorView, View dividerView) {
        // _localFieldCount sizes the base class's table of observed fields and is chosen by the
        // calling subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.oldPasswordInput = oldPasswordInput;
        this.newPasswordInput = newPasswordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.toggleOldPassword = toggleOldPassword;
        this.toggleNewPassword = toggleNewPassword;
        this.toggleRepeatPassword = toggleRepeatPassword;
        this.submitButton = submitButton;
        this.logoImage = logoImage;
        this.oldPasswordLayout = oldPasswordLayout;
        this.newPasswordLayout = newPasswordLayout;
        this.repeatPasswordLayout = repeatPasswordLayout;
        this.oldPasswordContainer = oldPasswordContainer;
        this.newPasswordContainer = newPasswordContainer;
        this.repeatPasswordContainer = repeatPasswordContainer;
        this.passwordRulesContainer = passwordRulesContainer;
        this.submitContainer = submitContainer;
        this.toolbar = toolbar;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.separatorView = separatorView;
        this.dividerView = dividerView;
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned root view itself.
        return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_change_password, root, attachToRoot, component);
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so layout parameters from the XML root are not applied until the
        // view is added to a container.
        return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_change_password, null, false, component);
    }

    /**
     * Returns a binding over an existing view tree, for example one that was inflated without data
     * binding.
     */
    public static ChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which binding class is created for the view, and the result is
        // cast to this type.
        return (ChangePasswordBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_change_password);
    }
}
