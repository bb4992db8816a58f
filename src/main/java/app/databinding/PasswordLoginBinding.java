/*
 * Concrete binding for a password login layout. It wires fifteen entries of a sixteen-slot array
 * into its LoginBinding superclass. The root's include of def_toolbar fills slot 1 with a
 * DefToolbarBinding, and the other slots, 2 to 15, come from mapped view ids. The included binding
 * is registered as a child and observed as local field 0. It is invalidated with this binding and
 * counted in hasPendingBindings. It is executed after this binding's flags clear and receives the
 * same lifecycle owner. No variables are bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PasswordLoginBinding extends LoginBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // 0x1: included toolbar binding changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    static {
        // The 16 matches the slot count passed to mapBindings. setIncludes(0, ...) says that slot
        // 0, the root, contains the def_toolbar include whose binding goes to slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"def_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.def_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_submit, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_pass, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edtbox_password_login, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_password_login, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibtn_fingerprint, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_logo, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_insert_password_login, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_mic, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibtn_mic, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_help, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_text_password_login, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 15);
    }

    public PasswordLoginBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For slot 1, mapBindings stores the included layout's binding instead of a view, which is
        // why the constructor casts that entry to DefToolbarBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PasswordLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the one onFieldChange handles as id 0. The
        // arguments follow the superclass parameter order; for example, slot 10 (ibtn_mic) is
        // passed as the ToggleButton.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ToggleButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[15]
            , (pl.droidsonroids.gif.GifImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (DefToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the parent of the included one, so the child's rebinds run during
        // this binding's pass instead of being scheduled separately.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this binding's own flags are set here. The included binding keeps its dirty
                // state on its own object, so it is invalidated separately on the next line.
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true when only the toolbar has pending work, even if this binding's own flags
        // are zero.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included toolbar binding. Any other id falls through and
                // returns false, so no rebind is requested.
                return onViewModelChanged((DefToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(DefToolbarBinding ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which lets the
            // base class schedule a rebind. Any other field id returns false.
            case com.evdaza.preLogin.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, so the included binding's pending work is executed
        // within this same pass.
        executeBindingsOn(includedBinding);
    }
}
