/*
 * Binds the signup layout, which has no variables. mapBindings finds the root at slot 0 and the
 * input container, text field and button by id at slots 1 to 3. The constructor hands these to the
 * parent in that order and then invalidates. After that the binding only tracks whether a pass is
 * pending, and executeBindings just resets the flag because no view takes a bound value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

/**
 * Binds fragment_signup: slot 0 is the root, the other views are found by id.
 */
public class SignupFragmentBindingImpl extends SignupFragmentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null means no included layouts, so every slot holds a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 must match the order of the casts in the private constructor.
        sViewsWithIds.put(R.id.phone_input, 1);
        sViewsWithIds.put(R.id.phone_edit, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public SignupFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SignupFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's lookup tag now that it is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and any nonzero value makes hasPendingBindings return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
