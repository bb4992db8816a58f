/*
 * Builds the concrete binding for the confirmation layout. mapBindings fills 25 slots from the two
 * static tables, and the private constructor casts each slot into the superclass's references and
 * keeps the root, slot 0, as a private RelativeLayout. Slot 1 holds the included toolbar binding,
 * and slots 2 to 24 hold the views listed by id. A long of dirty bits, guarded by the instance
 * lock, links invalidateAll, onToolbarChanged, hasPendingBindings and executeBindings. No view
 * values are set here, so a pass only runs the toolbar's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class TransferConfirmationBindingImpl extends CharityConfirmationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This 25 must equal the count given to mapBindings below and must exceed every slot used,
        // 0 through 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {R.layout.priamry_toolbar});
        // Each id maps to the slot that the constructor reads, so renumbering one means changing
        // the matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header_sheba, 2);
        sViewsWithIds.put(R.id.ibutton_return, 3);
        sViewsWithIds.put(R.id.layout_origin_card, 4);
        sViewsWithIds.put(R.id.txt_origin_cart_title, 5);
        sViewsWithIds.put(R.id.layout_input_amount, 6);
        sViewsWithIds.put(R.id.txt_origin_cart_number, 7);
        sViewsWithIds.put(R.id.line_amount, 8);
        sViewsWithIds.put(R.id.layout_destination_card_name, 9);
        sViewsWithIds.put(R.id.txt_destination_cart_name_title, 10);
        sViewsWithIds.put(R.id.layout_input_cvv2, 11);
        sViewsWithIds.put(R.id.txt_destination_cart_name, 12);
        sViewsWithIds.put(R.id.line_destination_name, 13);
        sViewsWithIds.put(R.id.layout_amount, 14);
        sViewsWithIds.put(R.id.txt_amount_title, 15);
        sViewsWithIds.put(R.id.layout_amount_destination, 16);
        sViewsWithIds.put(R.id.txt_amount, 17);
        sViewsWithIds.put(R.id.txt_amount_rial, 18);
        sViewsWithIds.put(R.id.ibutton_submit_transfer_confirmation, 19);
        sViewsWithIds.put(R.id.ibutton_return_submit, 20);
        sViewsWithIds.put(R.id.ibtn_mic, 21);
        sViewsWithIds.put(R.id.rel_voice_record, 22);
        sViewsWithIds.put(R.id.recorder_gif, 23);
        sViewsWithIds.put(R.id.progressBar1, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TransferConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id ibutton_return lands in bindings[3] and becomes
        // backButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private TransferConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, which puts cancelButton (slot 20)
        // before confirmButton (slot 19). The 1 tells the base class there is one observable local
        // field, the toolbar.
        super(bindingComponent, root, 1
            , (android.widget.ToggleButton) bindings[21]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            , (android.widget.ProgressBar) bindings[24]
            , (pl.droidsonroids.gif.GifImageView) bindings[23]
            , (android.widget.RelativeLayout) bindings[22]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept here because the superclass has no reference for slot 0; the tag that
        // was read during mapping is then cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the toolbar's rebind requests travel through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Resets the all-ones initial flags to 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated directly, so bit 0x1 stays clear here.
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
        // Reports any pending work the toolbar holds, even when this binding's own bits are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is kept; any id returns true.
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
                return onToolbarChanged((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only BR._all sets bit 0x1. A single-field change in the toolbar returns false and
        // requests no rebind here.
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
            // The flags are cleared before the toolbar executes, so bits set during the pass
            // survive for the next one.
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
