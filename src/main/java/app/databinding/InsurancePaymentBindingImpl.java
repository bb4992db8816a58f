/*
 * Implements the insurance info fragment binding for a layout whose only bound content is an
 * included toolbar. The static tables give mapBindings an 18-slot array. Slot 0 is the root
 * RelativeLayout, kept here as mboundView0, slot 1 is the toolbar include, and slots 2 to 17 are
 * views found by id. The private constructor casts those slots into the base class fields. Local
 * field 0 observes the toolbar, with bit 0x1 for toolbar changes and 0x2 for full invalidation.
 * executeBindings clears the flags and forwards the pass to the toolbar. No variable is stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InsurancePaymentBindingImpl extends FragmentInsuranceInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 18 to match the bindings array that mapBindings builds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The include, tagged "priamry_toolbar", sits inside the view in slot 0 and takes slot 1
        // with the priamry_toolbar layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Ids map to slots 2 to 17, right after the root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_insurance_id_manual, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id_tamin, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_tamin_bill_id, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_mic_bill, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_bill_id, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_bill_id_manual, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_insurance_id_manual, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_payment_id_manual, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_tamin, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_mic_amount, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_amount, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_amount, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_pay_insurance, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 17);
    }
    /**
     * The root view in slot 0 is kept privately here. The base constructor receives no argument
     * from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public InsurancePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings traverses the root once and fills slots by the numbers in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private InsurancePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed local field, the toolbar. Casts follow the base
        // constructor's parameter order: for example, slot 11 is btn_mic_amount and is the first
        // ToggleButton, and slot 1 is the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[11]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.EditText) bindings[13]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[12]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ProgressBar) bindings[17]
            , (pl.droidsonroids.gif.GifImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.mboundView0.setTag(null);
        // Makes the toolbar a child binding so its passes run inside this binding's passes.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Only bit 0x2 is kept, since a full pass covers toolbar changes as well. The toolbar is
     * invalidated in the same call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has dirty bits or the toolbar still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Nothing is stored, and true is returned for every id, including ids this layout does not
     * use.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Local field 0 is the included toolbar. Other ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, meaning the whole toolbar binding changed, sets bit 0x1 and returns true.
     * Changes to a single toolbar property return false.
     */
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the same owner to the toolbar so its lifecycle-aware bindings start and stop with
     * this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * There are no local expressions, so a pass resets the flags and runs the toolbar's pending
     * bindings through executeBindingsOn.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
