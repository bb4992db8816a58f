/*
 * Connects the views of a screen with a card, a CVV2 field and a second-password field to the
 * fields declared by CheckAuthenticationBinding. Two static tables tell mapBindings where each
 * view goes in a 27-slot array, and the private constructor casts each slot into the matching
 * superclass field. The included toolbar binding is the only observed child. A whole-object change
 * on it sets bit 0x1 of mDirtyFlags, invalidateAll sets bit 0x2, and executeBindings clears both
 * and runs the toolbar's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.BR;

public class CardPaymentBinding extends CheckAuthenticationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the total slot count and must match the count passed to mapBindings below: slot 0
        // is the root, 1 the include's parent, 2 the toolbar binding, and 3 to 26 the views with
        // ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // The view in slot 1 holds a priamry_toolbar include, and that include's binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Maps each view id to its slot index. Slots 0 and 1 are not listed because mapBindings
        // finds those views by their tags, which is why the constructor resets those tags
        // afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_title, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_password, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_balance_info, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 26);
    }

    public CardPaymentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object[27] indexed as the static tables
        // describe; the private constructor reads from that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private CardPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed local field 0 for the toolbar binding, matching the single case
        // in onFieldChange. The casts must agree with the view types and the superclass parameter
        // order; for example slot 22, id dynamic_password_text, becomes imageView, and a type
        // mismatch throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[22]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ToggleButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[23]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[13]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[15]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.deepan.pieprogress.PieProgress) bindings[21]
            , (android.widget.ProgressBar) bindings[26]
            , (pl.droidsonroids.gif.GifImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[24]
            , (PrimaryToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // layoutRelative3 is slot 1 and layoutRelative5 is the root slot 0; their tags only served
        // slot lookup, so they are reset once mapping is done.
        this.layoutRelative3.setTag(null);
        this.layoutRelative5.setTag(null);
        // Registers the toolbar as a child of this binding, so that its rebind requests pass
        // through this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of flag 1 rather than OR; the toolbar's bit 0x1 is left clear
                // because the next line invalidates the toolbar directly.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar counts as pending here, because executeBindings is what runs
        // it.
        if (toolbarBinding.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed; any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(PrimaryToolbarBinding ToolbarBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1, and returning true tells the base
        // class to schedule a rebind. A change to a single toolbar field returns false.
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
            // Flags are cleared under the lock before any work runs, so a change that arrives
            // during execution sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // None of this binding's own views take a bound value, so the only work is running the
        // toolbar's pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
