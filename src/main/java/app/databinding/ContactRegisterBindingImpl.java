/*
 * Builds the fragment_contact_register binding by walking the view tree once in its constructor,
 * sorting views into 17 slots by id and placing the included toolbar in slot 1. It then passes the
 * slots to the parent constructor in field order. A dirty-flag bitmask records pending work:
 * invalidateAll sets bit 0x2 and a toolbar change sets bit 0x1. executeBindings clears the mask
 * and runs the toolbar binding's own pending work. Invalidation, pending checks and the lifecycle
 * owner are all forwarded to the toolbar binding, so the two behave as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;

public class ContactRegisterBindingImpl extends ContactRegisterBinding {

    /**
     * Slot 0, the root, holds one include named "priamry_toolbar", whose binding goes into slot 1
     * using that layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        includedLayouts.setIncludes(0,
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Maps each view id to its slot; the private constructor reads the same indices, so both
        // sides must change together, for example edt_cart_name goes to 11, which is read back as
        // bindings[11] for edtCartName.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(com.evdaza.preLogin.R.id.layout_input_cart_number, 2);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_cart_number_title, 3);
        viewIdMap.put(com.evdaza.preLogin.R.id.ibutton_mic_cart_number, 4);
        viewIdMap.put(com.evdaza.preLogin.R.id.input_card, 5);
        viewIdMap.put(com.evdaza.preLogin.R.id.edt_cart_number, 6);
        viewIdMap.put(com.evdaza.preLogin.R.id.line_cvv2, 7);
        viewIdMap.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 8);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_cart_name_title, 9);
        viewIdMap.put(com.evdaza.preLogin.R.id.input_name, 10);
        viewIdMap.put(com.evdaza.preLogin.R.id.edt_cart_name, 11);
        viewIdMap.put(com.evdaza.preLogin.R.id.ibutton_mic_cart_name, 12);
        viewIdMap.put(com.evdaza.preLogin.R.id.ibutton_submit_edit_contact, 13);
        viewIdMap.put(com.evdaza.preLogin.R.id.rel_voice_record, 14);
        viewIdMap.put(com.evdaza.preLogin.R.id.recorder_gif, 15);
        viewIdMap.put(com.evdaza.preLogin.R.id.progressBar1, 16);
    }

    public ContactRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the toolbar include at 1 and the ids mapped to 2 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }
    private ContactRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the toolbar binding, which arrives in onFieldChange as local field id
        // 0; bindings[0] is the root view and becomes rootLayout.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[11]
            , (com.santalu.maskedittext.MaskEditText) bindings[6]
            , (android.widget.ToggleButton) bindings[12]
            , (android.widget.ToggleButton) bindings[4]
            , (android.widget.Button) bindings[13]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[5]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[7]
            , (android.widget.ProgressBar) bindings[16]
            , (pl.droidsonroids.gif.GifImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root view before setRootTag stores this binding on it, so a later
        // lookup on the root finds this binding.
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // The field starts with every bit set, and this call replaces it with 0x2 and schedules
        // the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the lock on this, since rebind requests and flag
        // checks can come from different threads.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar binding, so that its views are rebound too.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar binding counts as pending here, even when this binding's own
        // flags are clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; the method returns true for every id and stores
        // nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the toolbar binding, so both use the same owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a change to the whole toolbar binding (BR._all) sets bit 0x1 and is reported as
        // relevant; changes to single fields return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the toolbar binding runs its pending work.
            mDirtyFlags = 0;
        }
        // Execute Toolbar
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
