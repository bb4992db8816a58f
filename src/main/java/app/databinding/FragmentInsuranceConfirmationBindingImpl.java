/*
 * Connects an inflated payment confirmation view tree (wallet and card choice, bill id, amount,
 * CVV2 and second password rows, progress and voice record views) to the fields of
 * FragmentInsuranceConfirmationBinding, and keeps one included toolbar binding in step with it.
 * The static tables tell mapBindings where each tagged or id'd view goes in a 40-slot array. The
 * private constructor casts those slots into the superclass fields, registers the toolbar as a
 * contained binding and schedules the first pass. From then on, a two-bit dirty mask, guarded by
 * the instance lock, records whether a full rebind or a toolbar change is pending. Because no
 * expressions are bound on this layout, executeBindings only clears that mask and forwards the
 * work to the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evdaza.preLogin.BR;

/**
 * Binds the bill payment screen onto the insurance confirmation view fields. It holds one included
 * toolbar layout and 37 id'd views.
 */
public class FragmentInsuranceConfirmationBindingImpl extends FragmentInsuranceConfirmationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. A view with neither an entry here nor a
     * binding tag gets no slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
                    // 40 is the total number of slots. It must equal the count passed to
                    // mapBindings in the constructor, or the array is too short for the highest
                    // index.
                    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(40);
            // The toolbar is included inside the view at slot 1, and its binding lands in slot 2.
            // The tag string must match the include tag in the layout exactly, spelling included.
            sIncludes.setIncludes(1, 
                            new String[] {"priamry_toolbar"},
                            new int[] {2},
                            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        
        // Slots 3 to 39 run without gaps, so the highest index, 39, stays one below the array size
        // of 40.
        sViewsWithIds = new android.util.SparseIntArray();
    // Id'd views start at 3 because slots 0 to 2 are the root, the include's parent and the
    // include.
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 5);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.img_wallet_pay, 6);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet_title, 7);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet, 8);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_rial, 9);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 10);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 11);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 12);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 13);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_bill_id, 14);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id_title, 15);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id, 16);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.line_destination, 17);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_amount, 18);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_title, 19);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount, 20);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amounr_error, 21);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.line_destination2, 22);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 23);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cvv2_title, 24);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 25);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 26);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 27);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 28);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 29);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_pass, 30);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 31);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 32);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 33);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 34);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 35);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_pay_bill, 36);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 37);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 38);
    sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 39);
    }
    /**
     * Holds the root view from slot 0. It is kept so its tag can be cleared, and no method below
     * reads it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All 64 bits are set at creation, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry for a root that was inflated elsewhere. mapBindings walks root once and returns
     * the 40-element array that the private constructor reads by index. For example, the view with
     * id edt_cvv2 lands at index 27 and is cast to EditText as the second view argument.
     */
    public FragmentInsuranceConfirmationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private FragmentInsuranceConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the included toolbar binding, which
        // onFieldChange watches. Each cast index must match the superclass parameter order. A
        // wrong index either throws ClassCastException on inflation or hands a field the wrong
        // view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[35]
            , (android.widget.EditText) bindings[27]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[31]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ToggleButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[26]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[22]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.deepan.pieprogress.PieProgress) bindings[34]
            , (android.widget.ProgressBar) bindings[39]
            , (pl.droidsonroids.gif.GifImageView) bindings[38]
            , (android.widget.RelativeLayout) bindings[37]
            , (PrimaryToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[9]
            );
        // Views located by binding tag get the tag cleared once mapped, so a later bind pass does
        // not pick them up again.
        this.rowFifth.setTag(null);
        // The layout's root must really be a RelativeLayout. Any other root type throws
        // ClassCastException here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include so its changes report back through local field 0.
        setContainedBinding(this.insuranceHeader);
        // Tags the root view with this binding, so DataBindingUtil.getBinding on that view can
        // later return this instance instead of mapping again.
        setRootTag(root);
        // Runs last, after every field is assigned, because it touches insuranceHeader and
        // schedules a pass that reads the bound views.
        invalidateAll();
    }

    /**
     * The constructor calls this, and so may any holder of the binding. Each call replaces the
     * mask rather than adding bits to it, so a pending 0x1 becomes 0x2.
     */
    @Override
    public void invalidateAll() {
        // The instance lock guards mDirtyFlags. The toolbar change callback and executeBindings
        // take the same lock.
        synchronized(this) {
                // 0x2 is the full-rebind bit. 0x1 is kept for changes coming from the toolbar
                // include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated with the parent so both rebind in the same pass.
        insuranceHeader.invalidateAll();
        // Only schedules the pass. The bindings run later in executeBindings, not inside this
        // call.
        requestRebind();
    }

    /**
     * Worked case: after a toolbar change the mask is 0x1, so this returns true at the first check
     * without consulting the toolbar.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the include still has work, even if this binding's
        // own flags are clear.
        if (insuranceHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, because this layout declares no variables to
     * receive a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so any LiveData it observes follows this screen's
        // lifecycle.
        this.insuranceHeader.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only field 0 is registered, through setContainedBinding in the constructor. Any other
     * localFieldId falls through and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInsuranceHeader((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true return asks the caller for another rebind, while false leaves the mask untouched.
     * Worked case: an _all change on the toolbar turns a clear mask of 0x0 into 0x1.
     */
    private boolean onChangeInsuranceHeader(PrimaryToolbarBinding InsuranceHeader, int fieldId) {
        // Only a whole-binding invalidation of the include marks this binding dirty. Any other
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in the pass that requestRebind scheduled. Since nothing on this layout is bound from
     * expressions, the whole pass is the toolbar delegation below.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, so a change raised while the include binds sets them again
        // instead of being lost.
        executeBindingsOn(insuranceHeader);
    }
}
