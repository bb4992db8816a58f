/*
 * Binds the view tree of a layout whose root LinearLayout directly holds a def_toolbar include to
 * the typed fields of ActivationCodeFragmentBinding. The constructor maps 17 slots, passes the
 * views to the parent constructor, nests the toolbar binding and schedules a first pass. With no
 * expressions of its own, the binding keeps a dirty-flag word only to track pending work.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class VerificationCodeBinding extends ActivationCodeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Unlike a layout that nests its include one level down, the include here belongs to slot
        // 0, the root itself. Its def_toolbar binding goes into slot 1, leaving slots 2 to 16 for
        // id-mapped views: 17 slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0,
            new String[] {"def_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.def_toolbar});
        // Assigns the ids of untagged views, such as the help button, code input and resend
        // controls, to fixed slots that mapBindings fills by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibtn_help, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_logo, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_insert_verification_code, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_activation, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_active, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_submit, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_retry, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_resend_code, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_second, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_resend, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibtn_mic, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_text_verify_code, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 16);
    }
    /**
     * Root LinearLayout from slot 0; kept so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Keeps no variable; every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * One walk of root fills the 17-slot array used by the private constructor.
     */
    public VerificationCodeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private VerificationCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow both the slot contents and the parent constructor's order. The four
        // AppCompatTextView slots 4, 9, 10 and 13 share a type, so swapping two of them would
        // compile but bind the wrong fields. 1 counts the toolbar as the only observed field.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[11]
                , (androidx.appcompat.widget.AppCompatButton) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ToggleButton) bindings[12]
                , (android.widget.ImageView) bindings[3]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[5]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ProgressBar) bindings[16]
                , (pl.droidsonroids.gif.GifImageView) bindings[15]
                , (android.widget.RelativeLayout) bindings[14]
                , (DefToolbarBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
        );
        // The root is the only mapped view whose tag is cleared here once mapping no longer needs
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests go through this parent.
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, the full-rebind flag; the toolbar is invalidated
                // too, so both are bound in the pass requested next.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding's own flags are set, for example 0x2 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((DefToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(DefToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // BR._all ORs in 0x1, so 0x2 becomes 0x3; any other field id returns false without
            // marking anything.
            case com.evdaza.preLogin.BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Clears all flags under the lock, then lets the toolbar run whatever bindings it still
        // has pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
