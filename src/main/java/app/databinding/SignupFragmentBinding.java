/*
 * Holds the signup layout's phone input container, phone text field and submit button as public
 * final fields, which the subclass fills through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;

/**
 * Holds the views of the fragment_signup layout.
 */
public abstract class SignupFragmentBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextInputLayout phoneInput;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final AppCompatButton submitButton;

    /**
     * The local field count tells ViewDataBinding how many observables to track. The subclass
     * passes 0.
     */
    protected SignupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomTextInputLayout phoneInput, EditText phoneEdit, AppCompatButton submitButton) {
      super(_bindingComponent, _root, _localFieldCount);
      this.phoneInput = phoneInput;
      this.phoneEdit = phoneEdit;
      this.submitButton = submitButton;
    }
}
