/*
 * Binds a layout of three edit texts, three toggle buttons, a submit button, an image, three input
 * layouts, five relative layouts, three texts, two plain views and two included bindings. The
 * constructor maps 23 slots, passes them to ChangePasswordBinding and then forces a full rebind.
 * One mDirtyFlags word, guarded by synchronized(this), is set by invalidateAll and by change
 * events from the two included bindings. hasPendingBindings reads it, and executeBindings clears
 * it and then runs both included bindings. Nothing is evaluated on this binding's own views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentChangePasswordBindingImpl extends ChangePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 23 slots: 0 is the root, 1 and 2 the included bindings and 3 to 22 the views registered
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        // Both includes sit under the root in slot 0; the arrays pair up by position, so
        // priamry_toolbar fills slot 1 and custom_mic_layout slot 2.
        sIncludes.setIncludes(
                0, new String[]{"priamry_toolbar", "custom_mic_layout"}, new int[]{1, 2}, new int[]{com.evdaza.preLogin.R.layout.priamry_toolbar, com.evdaza.preLogin.R.layout.custom_mic_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to a slot; mapBindings puts the found view there, and the
        // private constructor reads it back by the same number.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_old_password, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_old_password, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_old_pass, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_password, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_password_login, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_password, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_old_password, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_new_password, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_new_password, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_new_pass, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_new_password, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_new_password, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_renew_password, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_retype_new_password, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_renew_password, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_confirm_pass, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_confirm_password, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_renew_password, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_change, 22);
    }
    // bit 0: mic layout changed, bit 1: toolbar changed, bit 2: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // The count 23 must equal the IncludedLayouts size and cover every slot the private
        // constructor reads.
        this(component, view, ViewDataBinding.mapBindings(component, view, 23, sIncludes, sViewsWithIds));
    }

    private FragmentChangePasswordBindingImpl(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
        // 2 is the count of observed local fields, one per included binding. Arguments follow the
        // parent constructor's parameter order, which is why the slot numbers run 20, 14, 7 and so
        // on rather than ascending.
        super(root, view, 2
                , (androidx.appcompat.widget.AppCompatEditText) bindings[20]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (android.widget.ToggleButton) bindings[15]
                , (android.widget.ToggleButton) bindings[9]
                , (android.widget.ToggleButton) bindings[21]
                , (androidx.appcompat.widget.AppCompatButton) bindings[22]
                , (android.widget.ImageView) bindings[8]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[19]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[13]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[17]
                , (app.databinding.CustomMicLayoutBinding) bindings[2]
                , (app.databinding.PrimaryToolbarBinding) bindings[1]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[16]
        );
        // newPasswordContainer here is the parent's field, filled from bindings[0].
        this.newPasswordContainer.setTag(null);
        // Both included bindings are linked to this one, so their rebind requests go through it.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.toolbarBinding);
        setRootTag(view);
        // Turns the all-ones initial flags into the single rebind-everything bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone, which drops bits 0 and 1. Example: flags of 0x3 after two include
            // changes become 0x4.
            mDirtyFlags = 0x4L;
        }
        // Each included binding holds its own flags and must be invalidated separately.
        toolbar.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock, because each included binding guards its own state; this returns
        // true when either has work, even if this binding's flags are 0.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        // Both included bindings get the same owner, so they observe under this binding's
        // lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the cast: 0 is taken as the mic layout binding and 1 as the
        // toolbar binding. An object of the other type would throw ClassCastException here.
        switch (localFieldId) {
            case 0:
                return onCustomMicChanged(
                        (app.databinding.CustomMicLayoutBinding) object, fieldId);
            case 1:
                return onToolbarChanged(
                        (app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is requested.
        return false;
    }

    private boolean onCustomMicChanged(app.databinding.CustomMicLayoutBinding object, int fieldId) {
        // Only the all-fields signal counts; it sets bit 0 and returns true so a rebind is
        // scheduled.
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(app.databinding.PrimaryToolbarBinding object, int fieldId) {
        // Same rule as onCustomMicChanged but for bit 1. Example: if both includes signal, flags
        // go from 0 to 0x1 to 0x3.
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the included passes, so a change during them sets its bit again for
            // the next pass.
            mDirtyFlags = 0;
        }
        // The two included bindings run in this fixed order, and no expressions of this binding's
        // own are evaluated.
        executeBindingsOn(toolbar);
        executeBindingsOn(toolbarBinding);
    }

}
