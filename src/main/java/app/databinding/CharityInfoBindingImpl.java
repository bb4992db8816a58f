/*
 * Builds the concrete charity-info binding. It maps the inflated hierarchy into 39 indexed slots,
 * casts each slot into the matching CharityInfoBinding field, and registers the included toolbar
 * as a child binding. The binding declares no bound expressions of its own. All change tracking
 * goes through a small dirty-flag word that is shared under the instance lock, and executeBindings
 * only runs the toolbar's bindings. Invalidation, pending checks and the lifecycle owner are
 * forwarded to the toolbar, so both bindings stay in step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CharityInfoBindingImpl extends CharityInfoBinding  {

    /**
     * Tells mapBindings that slot 1 contains an included layout whose binding belongs in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id in the layout to its slot index. Slots 0 to 2 are absent because the root,
     * the include holder and the include itself are located by tag or by sIncludes.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 slots, numbered 0 to 38, match the count passed to mapBindings and the highest index
        // (38) used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Arguments are the holder slot (1), the include tag name, its target slot (2) and the
        // layout it inflates. The three arrays are parallel, one entry per include.
        sIncludes.setIncludes(1, 
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_wallet_pay, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_rial, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet_title, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_transfer_info, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_password, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_amount, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_amount_charity, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_amount, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_amount, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_charity, 30);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.charity_cart, 31);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_error_spinner, 32);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_destination, 33);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_amount, 34);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 35);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 36);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 37);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 38);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks root once and fills an Object[39]. For example, edt_amount maps to 29, so
     * bindings[29] becomes the edtAmount argument.
     */
    public CharityInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private CharityInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. Slot 0 of the observers is later taken by toolbarInclude
        // through setContainedBinding, which is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.Spinner) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (android.widget.ToggleButton) bindings[27]
            , (android.widget.ToggleButton) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[28]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[18]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[33]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.deepan.pieprogress.PieProgress) bindings[25]
            , (android.widget.ProgressBar) bindings[38]
            , (pl.droidsonroids.gif.GifImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[36]
            , (PrimaryToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tag left on the include holder so the view's tag is free for app use
        // once mapping is done.
        this.layoutInfoCharity.setTag(null);
        // Slot 0 is always the layout root; it is kept privately because no public field exposes
        // it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.toolbarInclude);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty so the first frame triggers a bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: after this call the flags are exactly 0x2, whatever they
        // held before, and hasPendingBindings reports true.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child keeps its own dirty state, so it has to be invalidated separately for its
        // views to rebind too.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags against writers such as onChangeToolbarInclude and
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The check runs outside the lock, so a pending change in the toolbar alone still counts
        // as pending here.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. Any variableId is reported as accepted by returning true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without forwarding, the toolbar binding would not observe LiveData with the same owner
        // as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the toolbar, is observed. Any other id returns false, which tells the base
        // class no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(PrimaryToolbarBinding ToolbarInclude, int fieldId) {
        // Only a whole-binding change (BR._all) sets bit 0x1 and returns true. Narrower field ids
        // from the toolbar are ignored here.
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
            // Clearing before executing means a change that arrives while the toolbar rebinds sets
            // a fresh bit, rather than being wiped afterward.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's bindings only if it has pending work. This binding
        // has no expressions of its own to evaluate.
        executeBindingsOn(toolbarInclude);
    }
    // bit 0: the included toolbar changed; bit 1: everything invalidated
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
