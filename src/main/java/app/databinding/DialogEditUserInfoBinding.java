/*
 * Exposes the views of the dialog_edit_user_info layout as final fields set once by the
 * constructor: an avatar, a header and a content layout, a name field inside a custom text input
 * layout, and confirm and cancel buttons. Static inflate and bind overloads create the binding for
 * that layout or attach it to an existing view. The overloads without a component delegate with
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class DialogEditUserInfoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final CustomTextInputLayout inputLayout;
    @NonNull
    public final AppCompatEditText nameEditText;

    /**
     * Parameter order differs from field order, so a subclass must pass the views by position in
     * this order: confirm button, name field, input layout, content, header, avatar, cancel.
     */
    protected DialogEditUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,Button confirmButton,AppCompatEditText nameEditText,CustomTextInputLayout inputLayout,RelativeLayout contentLayout,RelativeLayout headerLayout,CircleImageView avatar,Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.nameEditText = nameEditText;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.avatar = avatar;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into root, attaching only when attachToRoot is true; root may be null, and then
        // the view is created without layout params from a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogEditUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogEditUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Behaves as a null root with attachToRoot false.
        return (DialogEditUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_user_info, null, false, component);
    }
    public static DialogEditUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogEditUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must come from dialog_edit_user_info; the layout id tells the runtime
        // which binding class to build.
        return (DialogEditUserInfoBinding) bind(component, view, R.layout.dialog_edit_user_info);

    }
}
