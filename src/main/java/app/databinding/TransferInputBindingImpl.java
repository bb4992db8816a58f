/*
 * Concrete binding that maps the views of a layout with amount, destination, CVV2 and second
 * password inputs and hands them to FragmentTransferCardBinding's constructor in the order it
 * expects. The static tables give each view's slot index: slot 0 is the root, the toolbar layout
 * is included inside the view in slot 1 with its binding in slot 2, and slots 3 to 42 are views
 * found by id. Invalidation, lifecycle and rebinding are forwarded to the included toolbar
 * binding. A bit mask in mDirtyFlags, guarded by the instance lock, tracks pending work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaza.preLogin.BR;

public class TransferInputBindingImpl extends FragmentTransferCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Bit 0x1 is set when the toolbar binding reports a full change and bit 0x2 by invalidateAll;
     * the initial all-ones value marks everything pending until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to the 43 slots passed to mapBindings, indexes 0 to 42.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // Includes priamry_toolbar inside the view at slot 1 and stores its binding in slot 2,
        // which the constructor casts to PrimaryToolbarBinding.
        sIncludes.setIncludes(1, new String[]{"priamry_toolbar"}, new int[]{2}, new int[]{com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here are the indexes read in the private constructor. Adding a view means
        // adding an id here, raising the slot count in both places and passing the new slot to the
        // base constructor.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_box_info_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_wallet_pay, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet_title, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_rial, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_amount, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_amount, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_amount, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_amount, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_amount, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_destination, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_destination, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_destination, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_destination, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_destination, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_cart_list, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_destination, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 30);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 31);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 32);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_password, 33);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 34);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 35);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 36);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 37);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 38);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_transfer_info, 39);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 40);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 41);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 42);
    }

    public TransferInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }

    private TransferInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's order, not slot order: slot 38 comes first
        // and slot 18 second. Local field 0 is handled in onFieldChange as the toolbar binding.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[38]
                , (android.widget.EditText) bindings[18]
                , (android.widget.EditText) bindings[30]
                , (com.santalu.maskedittext.MaskEditText) bindings[24]
                , (android.widget.EditText) bindings[34]
                , (android.widget.ImageButton) bindings[25]
                , (android.widget.ImageButton) bindings[35]
                , (android.widget.ToggleButton) bindings[16]
                , (android.widget.ToggleButton) bindings[28]
                , (android.widget.ToggleButton) bindings[22]
                , (android.widget.Button) bindings[39]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[17]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[29]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[23]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[33]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.view.View) bindings[19]
                , (android.view.View) bindings[31]
                , (android.view.View) bindings[26]
                , (android.widget.RelativeLayout) bindings[36]
                , (com.deepan.pieprogress.PieProgress) bindings[37]
                , (android.widget.ProgressBar) bindings[42]
                , (pl.droidsonroids.gif.GifImageView) bindings[41]
                , (android.widget.RelativeLayout) bindings[40]
                , (app.databinding.PrimaryToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
        );
        // Resets the plain tag of layoutRow5, a base-class field, and then of the root; setRootTag
        // afterwards attaches this binding to the root.
        this.layoutRow5.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so a rebind requested by the
        // toolbar is routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting the mask drops any pending 0x1 bit, which does no harm because
            // executeBindings does the same work for every bit.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full rebind of this screen also refreshes the
        // toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own mask is
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar binding observes with the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(app.databinding.PrimaryToolbarBinding toolbarBinding, int fieldId) {
        // Only a full change, BR._all, sets the dirty bit and is reported as handled; other field
        // ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is cleared before the toolbar runs, so a change raised while the toolbar
            // executes sets a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings in this pass rather than waiting for a separate
        // rebind of its own.
        executeBindingsOn(toolbar);
    }

}
