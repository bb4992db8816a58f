/*
 * Wires the password-change screen's views to the fields declared by ChangePinFragmentBinding and
 * keeps a nested toolbar binding in step with this one. The constructor maps 31 slots, including
 * the included toolbar layout, passes them to the superclass by position, then runs invalidateAll.
 * Toolbar change notices arrive through onFieldChange as local field 0 and set bit 0x1.
 * executeBindings clears all bits and rebinds the toolbar, and invalidation, pending checks and
 * the lifecycle owner are passed on to the toolbar as well.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChangeCardPasswordFragmentBinding extends ChangePinFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 31 binding slots, the same count given to mapBindings below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(31);
        // The view in slot 1 contains the included toolbar layout, whose binding is stored in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 30 hold views found by id; slot 0 is the root.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_old_password, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_pass, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_old_pass, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_password, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_password_login, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_old_password, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_new_password, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_new_pass, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_new_password, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_renew_password, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_retype_new_password, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_confirm_pass, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_confirm_password, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_change, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 30);
    }

    public ChangeCardPasswordFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ChangeCardPasswordFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the toolbar. Views reach
        // superclass fields purely by argument order: editFirstNumber receives slot 26, the view
        // mapped from edt_confirm_password, and layoutPassendSbidNumber receives slot 0, the root.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[25]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[11]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[21]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[13]
            , (android.widget.ProgressBar) bindings[30]
            , (pl.droidsonroids.gif.GifImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (app.databinding.PrimaryToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            );
        // Clears the tags that located slot 1, the toolbar container, and slot 0, the root, during
        // mapping.
        this.layoutInputRePassword.setTag(null);
        this.layoutPassendSbidNumber.setTag(null);
        // Registers the toolbar as local field 0, which is how its change notices reach
        // onFieldChange.
        setContainedBinding(this.toolbar);
        // Records this binding on the root view so that a later lookup of the root's binding
        // returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives no view; it only keeps hasPendingBindings true until the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        // A full refresh of this screen also refreshes the included toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still waiting inside the toolbar counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(app.databinding.PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object notice marks bit 0x1; a single-property change of the toolbar
        // returns false and marks nothing.
        if (fieldId == com.evdaza.preLogin.BR._all) {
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
            // The bits are cleared without being read, so every pass does the same work.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
