/*
 * Connects an inflated bill payment confirmation view tree (type, bill id, payment id, amount,
 * CVV2 and password rows, progress and voice record views) to the fields of
 * PayBillConfirmationBinding. The static block fixes a 36-slot layout for mapBindings. The private
 * constructor casts those slots in superclass parameter order and links the toolbar include. The
 * remaining methods keep a two-bit dirty mask in step with that include. Because no expressions
 * are bound on this layout, each rebind pass only clears the mask and runs the toolbar's own
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the bill payment layout. One toolbar include sits directly under the root, and every other
 * view is reached by id.
 */
public class FragmentPayBillConfirmationBindingImpl extends PayBillConfirmationBinding {

    /**
     * Built once in the static block and shared by every instance. It is only read after that.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 36 slots: root in 0, the toolbar include in 1, and views with ids in 2 to 35. This must
        // equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(36);
        // The include hangs off slot 0 (the root) and fills slot 1. "priamry_toolbar" must match
        // the layout name exactly as spelled.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Slots 2 to 35 are numbered without gaps, so the last id, progressBar1, takes 35, one
        // below the size of 36.
        sViewsWithIds = new SparseIntArray();
        // Each number is an index into the bindings array, which the constructor reads by
        // position. Renumbering an entry here means changing the matching cast there.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.relative_type, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_type_title, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_type, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_type, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_insurance_id_manual, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id_tamin, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_tamin_bill_id, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_amount, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_amount, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_tamin, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_payment_id, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_amount_bill, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_title, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2_title, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cvv2, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cvv2_title, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_password, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_password, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_password_title, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_pass, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_password, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_password, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 30);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 31);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_pay, 32);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 33);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 34);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 35);
    }
    /**
     * Root view taken from slot 0. It is held so its tag can be cleared after mapping.
     */
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar does not inherit the owner, so it is passed along explicitly.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Public entry for a root that was inflated elsewhere. mapBindings returns a 36-entry array
     * indexed as the static tables say. For example, the view with id txt_bill_id is placed at 9
     * and becomes the fourth TextView argument of the super constructor.
     */
    public FragmentPayBillConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private FragmentPayBillConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed field: the toolbar binding as field 0. The arguments follow the super
        // constructor's parameter order, not slot order. For example, the first argument is slot
        // 23 (edt_cvv2) and the last is slot 3 (txt_type_title).
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[28]
            , (android.widget.ImageButton) bindings[29]
            , (android.widget.ToggleButton) bindings[21]
            , (android.widget.Button) bindings[32]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[22]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.deepan.pieprogress.PieProgress) bindings[31]
            , (android.widget.ProgressBar) bindings[35]
            , (pl.droidsonroids.gif.GifImageView) bindings[34]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[33]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is always the root view that mapBindings was given.
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        // mapBindings found the root through its tag. Clearing that tag lets setRootTag below
        // store this binding in its place.
        this.rootView.setTag(null);
        // Makes this binding the parent of the toolbar include.
        setContainedBinding(this.toolbarBinding);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it.
        setRootTag(root);
        // Sets bit 1 and schedules the first rebind.
        invalidateAll();
    }

    /**
     * Worked case: calling this twice before a pass still leaves the mask at 0x2, because each
     * call assigns the value rather than ORing it in.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops bit 0, because the toolbar is invalidated directly below.
                mDirtyFlags = 0x2L;
        }
        // Cascades before requestRebind, so the toolbar is already dirty by the time this
        // binding's pass forwards to it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Worked case: if this mask is 0 but the toolbar still holds its own pending rebind, the first
     * check fails and the toolbar check returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind counts as pending here too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    /**
     * Field 0 was registered by setContainedBinding in the constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarBinding((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true return asks for another pass. Worked case: a mask of 0x2 receiving an _all change
     * becomes 0x3.
     */
    private boolean onToolbarBinding(app.databinding.PrimaryToolbarBinding ToolbarBinding, int fieldId) {
        // Only BR._all marks bit 0. Every other property change is ignored.
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in the pass that requestRebind scheduled. This layout binds nothing itself.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar binds, so a change raised during binding is
            // recorded again.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar's pending bindings inside this pass, rather than
        // leaving them to a separate one.
        executeBindingsOn(toolbarBinding);
    }
    /**
     * Accepts any id and value, stores nothing and reports success, since the layout declares no
     * variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    // bit 0: toolbar binding, bit 1: whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
