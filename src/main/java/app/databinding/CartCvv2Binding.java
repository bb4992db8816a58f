/*
 * Binds the view tree of a layout with a priamry_toolbar include to the typed fields of
 * LastThreeFragmentBinding. The constructor maps the root into 26 slots and nests the toolbar
 * binding so that it rebinds with this one. Because no expressions are bound here, mDirtyFlags
 * only signals a pending pass. Invalidation, pending checks, the lifecycle owner and execution all
 * forward to the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CartCvv2Binding extends LastThreeFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 26 slots in total: the root in slot 0, the include's container in slot 1, the toolbar
        // binding in slot 2, and id-mapped views in slots 3 to 25. The same count is passed to
        // mapBindings, and the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1,
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Lets mapBindings find untagged views by id, such as the cvv2 and second-password inputs,
        // and store them at fixed slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_password, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_transfer_info, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 25);
    }
    /**
     * Root RelativeLayout from slot 0, held only so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Keeps no variable and reports every one as accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Builds the slot array from root in a single tree walk before the private constructor runs.
     */
    public CartCvv2Binding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CartCvv2Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the parent constructor exactly; reordering two casts of
        // the same type, such as the two EditText inputs in slots 13 and 17, would compile but
        // swap the fields. 1 is the single observed local field, the toolbar.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[21]
                , (android.widget.EditText) bindings[13]
                , (android.widget.EditText) bindings[17]
                , (android.widget.ImageButton) bindings[18]
                , (android.widget.ToggleButton) bindings[11]
                , (android.widget.Button) bindings[22]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageButton) bindings[9]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[12]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.view.View) bindings[14]
                , (android.widget.RelativeLayout) bindings[19]
                , (com.deepan.pieprogress.PieProgress) bindings[20]
                , (android.widget.ProgressBar) bindings[25]
                , (pl.droidsonroids.gif.GifImageView) bindings[24]
                , (android.widget.RelativeLayout) bindings[23]
                , (PrimaryToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
        );
        // The tags were used only to locate these views during mapping and are cleared afterwards.
        this.thirdRow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the toolbar binding's container so the toolbar's rebind
        // requests reach this parent.
        setContainedBinding(this.toolbar);

        // Attaches this binding to root for later lookup, then schedules the initial bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, the full-rebind bit, dropping any earlier bits; the toolbar is
                // invalidated with it so both bind in one requested pass.
                mDirtyFlags = 0x2L;
        }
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
        // Even with this binding's flags at 0, a pending change inside the toolbar still counts.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id is ignored with false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // A BR._all notice ORs in 0x1 and requests a rebind; other field ids return false.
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
        // Forwards the owner so the included layout uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag before running the toolbar's pending bindings, which is the only
            // work done here.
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
