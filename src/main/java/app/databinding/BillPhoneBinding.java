/*
 * Binds the view tree of a layout with a priamry_toolbar include to the typed fields of
 * MobileBillFragmentBinding. The public constructor maps the root into 28 slots, and the private
 * one hands those views to the parent constructor and nests the toolbar binding. No expressions
 * are bound here, so the dirty flags only record whether a pass is pending. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the toolbar binding,
 * which keeps the two in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BillPhoneBinding extends MobileBillFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the slot count that mapBindings also receives. Slot 0 is the root, slot 1 is the
        // view that holds the include, slot 2 receives the toolbar binding, and slots 3 to 27 come
        // from the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1,
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Views with an id but no binding tag are found by id and placed at these fixed slots.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_phone_number, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_phone_number_title, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_phone_number, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_phone, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_phone_number, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_midterm, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_type_bill_title, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.midterm, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_type_error, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_bill_info_phone, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 27);
    }
    /**
     * Root RelativeLayout from slot 0; it is kept only so its tag can be cleared after mapping.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * mapBindings walks the tree under root once and returns the 28-slot array, which the private
     * constructor then consumes.
     */
    public BillPhoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match both the view found in that slot and the parent constructor's parameter
     * order, or inflation fails with ClassCastException. The 1 is the count of observed local
     * fields: only the toolbar, as field 0.
     */
    private BillPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.santalu.maskedittext.MaskEditText) bindings[19]
                , (android.widget.ToggleButton) bindings[17]
                , (android.widget.Button) bindings[24]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageButton) bindings[14]
                , (android.widget.ImageView) bindings[7]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.Spinner) bindings[22]
                , (android.widget.ProgressBar) bindings[27]
                , (pl.droidsonroids.gif.GifImageView) bindings[26]
                , (android.widget.RelativeLayout) bindings[25]
                , (PrimaryToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
        );
        // mapBindings needed these tags only to locate the views, so they are cleared once mapping
        // is done.
        this.thirdRow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this parent.
        setContainedBinding(this.toolbar);

        // Tags root with this binding so it can be found from the view later; invalidateAll then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all earlier bits with 0x2, the full-rebind flag, before the toolbar
                // is invalidated as well.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean work is pending, for example 0x2 right after invalidateAll.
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
        switch (localFieldId) {
            // Only local field 0, the toolbar, is observed; any other id returns false and
            // triggers nothing.
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only a BR._all change marks the toolbar dirty, turning 0x2 into 0x3. Any specific
            // property id falls through and returns false.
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
        // The included binding gets the same owner, because the parent call alone does not reach
        // it.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock first, for example 0x3 becomes 0; the only work
            // left is the toolbar's own pending bindings.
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
