/*
 * Holds the typed views of the register-check layout (two buttons, a text field with its layout,
 * and an included toolbar binding) and provides factories that inflate fragment_register_check or
 * bind an existing view to it. The public fields are set once by the protected constructor. Each
 * shorter factory overload adds the default DataBindingComponent and delegates to the deprecated
 * overload that takes one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

public abstract class RegisterCheckBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatButton cancelButton;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final CustomTextInputLayout inputLayout;

    /**
     * Holds the included toolbar layout's binding; that layout's views are reached through this
     * object, not through fields here.
     */
    @NonNull
    public final PrimaryToolbarBinding toolbar;

    protected RegisterCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton submitButton, AppCompatButton cancelButton,
        AppCompatEditText inputEditText, CustomTextInputLayout inputLayout,
        PrimaryToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding in one step; the result's
        // root is attached to root only when attachToRoot is true.
        return ViewDataBinding.<RegisterCheckBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_register_check, root, attachToRoot, component);
    }

    @NonNull
    public static RegisterCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RegisterCheckBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates without a parent, so the caller must add getRoot() to a container.
        return ViewDataBinding.<RegisterCheckBinding>inflateInternal(inflater, com.evdaza.preLogin.R.layout.fragment_register_check, null, false, component);
    }

    public static RegisterCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RegisterCheckBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding class from the layout id, then casts it to this type.
        return (RegisterCheckBinding)bind(component, view, com.evdaza.preLogin.R.layout.fragment_register_check);
    }
}
