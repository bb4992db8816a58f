/*
 * Builds the concrete binding for fragment_bill_confirmation_phone. A static table assigns each
 * view id, and the included toolbar, a slot in a 46-entry array. mapBindings fills that array from
 * the inflated tree, and the private constructor passes each slot to the parent's typed fields.
 * executeBindings sets no view values of its own. The rebind cycle only tracks, in mDirtyFlags
 * under the object's lock, whether the toolbar binding or this whole binding needs a refresh.
 * Invalidation, pending checks, lifecycle and execution are each forwarded to primaryToolbar, so
 * the toolbar is refreshed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class BillConfirmationPhoneBindingImpl extends BillConfirmationPhoneBinding {

    /**
     * Built once in the static block and shared by every instance. It tells mapBindings which view
     * holds an included layout and which slot receives that layout's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to array slots, so that each view with an id lands at a fixed index in the
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root RelativeLayout of the tree, taken from slot 0. It is kept here so its tag can be
     * cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    // bit 0: included toolbar changed, bit 1: full invalidation
    private long mDirtyFlags = -1L;

    static {
        // 46 is the array size. Slots 0 to 45 are all used: 0 for the root, 1 for the toolbar's
        // container, 2 for the included binding, and 3 to 45 for views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // The include name priamry_toolbar, slot 2 and R.layout.priamry_toolbar are parallel
        // arrays, so entry i of each array describes the same include, placed inside the view at
        // index 1.
        sIncludes.setIncludes(1, 
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {R.layout.priamry_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Example: edt_bill_id maps to 16, and the private constructor passes bindings[16] as
        // billIdEdit. Changing a slot here means changing the matching cast below.
        sViewsWithIds.put(R.id.layout_header_sheba, 3);
        sViewsWithIds.put(R.id.txt_cart, 4);
        sViewsWithIds.put(R.id.layout_cart, 5);
        sViewsWithIds.put(R.id.img_wallet_pay, 6);
        sViewsWithIds.put(R.id.txt_balance_wallet_title, 7);
        sViewsWithIds.put(R.id.txt_balance_wallet, 8);
        sViewsWithIds.put(R.id.txt_rial, 9);
        sViewsWithIds.put(R.id.img_cart_pay, 10);
        sViewsWithIds.put(R.id.txt_cart_title, 11);
        sViewsWithIds.put(R.id.txt_cart_number, 12);
        sViewsWithIds.put(R.id.img_change_cart, 13);
        sViewsWithIds.put(R.id.layout_bill_id, 14);
        sViewsWithIds.put(R.id.txt_bill_id_title, 15);
        sViewsWithIds.put(R.id.edt_bill_id, 16);
        sViewsWithIds.put(R.id.line_amount, 17);
        sViewsWithIds.put(R.id.layout_destination, 18);
        sViewsWithIds.put(R.id.txt_payment_id_title, 19);
        sViewsWithIds.put(R.id.layout_input_destination, 20);
        sViewsWithIds.put(R.id.input_national_code, 21);
        sViewsWithIds.put(R.id.edt_payment_id, 22);
        sViewsWithIds.put(R.id.line_destination, 23);
        sViewsWithIds.put(R.id.layout_amount, 24);
        sViewsWithIds.put(R.id.txt_amount_title, 25);
        sViewsWithIds.put(R.id.txt_amount, 26);
        sViewsWithIds.put(R.id.txt_amounr_error, 27);
        sViewsWithIds.put(R.id.line_destination2, 28);
        sViewsWithIds.put(R.id.layout_input_cvv2, 29);
        sViewsWithIds.put(R.id.txt_cvv2_title, 30);
        sViewsWithIds.put(R.id.ibutton_mic_cvv2, 31);
        sViewsWithIds.put(R.id.input_cvv2, 32);
        sViewsWithIds.put(R.id.edt_cvv2, 33);
        sViewsWithIds.put(R.id.line_cvv2, 34);
        sViewsWithIds.put(R.id.layout_dynamic_second_password, 35);
        sViewsWithIds.put(R.id.input_second_password, 36);
        sViewsWithIds.put(R.id.edt_second_password, 37);
        sViewsWithIds.put(R.id.ibutton_dynamic_second_password, 38);
        sViewsWithIds.put(R.id.linear_progress, 39);
        sViewsWithIds.put(R.id.pieProgress, 40);
        sViewsWithIds.put(R.id.dynamic_password_text, 41);
        sViewsWithIds.put(R.id.ibutton_submit_pay_bill, 42);
        sViewsWithIds.put(R.id.rel_voice_record, 43);
        sViewsWithIds.put(R.id.recorder_gif, 44);
        sViewsWithIds.put(R.id.progressBar1, 45);
    }

    public BillConfirmationPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once, storing each view in a new Object[46] by id or tag and
        // creating the included toolbar binding in slot 2. A slot whose view is not found stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private BillConfirmationPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field id 0 is the included toolbar. The
        // casts must follow the parent constructor's parameter order exactly, because each slot is
        // matched only by position.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[41]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[33]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[37]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ToggleButton) bindings[31]
            , (android.widget.Button) bindings[42]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[32]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[21]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[28]
            , (android.widget.RelativeLayout) bindings[39]
            , (com.deepan.pieprogress.PieProgress) bindings[40]
            , (android.widget.ProgressBar) bindings[45]
            , (pl.droidsonroids.gif.GifImageView) bindings[44]
            , (android.widget.RelativeLayout) bindings[43]
            , (PrimaryToolbarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            );
        // Slots 0 and 1 have no entry in sViewsWithIds, so mapBindings located them by tag. Their
        // tags are cleared once the views are held.
        this.toolbarContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child of this binding, so rebinds the toolbar
        // requests are routed through this one.
        setContainedBinding(this.primaryToolbar);
        // Stores this binding on root, so a later lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. A full refresh supersedes a pending toolbar-only flag, so 0x1
        // or 0x3 becomes 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its own values are applied again in the next pass.
        primaryToolbar.invalidateAll();
        // Schedules executeBindings for a later frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A binding is pending if this object has any flag set or the toolbar has its own pending
        // work. The local flags are read under the lock; the toolbar is asked afterwards.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (primaryToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: variable is ignored and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar the same owner, so both bindings observe under one lifecycle.
        primaryToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0, the toolbar, is the only observed field. Any other id returns false, and no
        // rebind is scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a change reported as BR._all sets bit 0x1 and returns true, which lets the caller
        // schedule a rebind. For example, flags 0x0 become 0x1 and 0x2 becomes 0x3. Changes to
        // single properties return false.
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
            // Flags are cleared before the toolbar runs. A change that arrives during the child's
            // pass therefore sets a fresh flag and leads to another pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the toolbar's pending bindings, if it has any. This is the only
        // work done in the pass.
        executeBindingsOn(primaryToolbar);
    }
}
