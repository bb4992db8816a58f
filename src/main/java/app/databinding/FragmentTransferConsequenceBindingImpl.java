/*
 * Connects an inflated transfer receipt view tree (header buttons, from and to card rows, amount,
 * date, time, uuid, success and bank rows, share and message areas) to the fields of
 * FragmentTransferConsequenceBinding. mapBindings fills a 42-slot array from the static include
 * and id tables. The private constructor casts those slots into superclass order and registers the
 * toolbar include as local field 0. The rest of the class keeps a two-bit dirty mask, guarded by
 * the instance lock, in step with that include. A rebind pass only clears the mask and runs the
 * toolbar's bindings, because no expressions are bound on this layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;

/**
 * Binds the receipt layout. The root RelativeLayout sits in slot 0, the included toolbar in slot
 * 1, and views with ids in slots 2 to 41. The only observed local field is the toolbar binding.
 */
public class FragmentTransferConsequenceBindingImpl extends FragmentTransferConsequenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Unlike the include table, this one is keyed by view id rather than by parent slot.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // 42 is the bindings array size: slot 0, slot 1 and slots 2 to 41. It must equal the count
        // passed to mapBindings in the constructor.
        includedLayouts = new ViewDataBinding.IncludedLayouts(42);
        // The include lives under the view at index 0 and fills slot 1. The tag string must match
        // the include's tag in the layout.
        includedLayouts.setIncludes(0,
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Each id gets a fixed slot. The private constructor reads these same slot numbers, so
        // changing a slot here means changing the matching cast there.
        viewIdMap = new android.util.SparseIntArray();
        // Worked lookup: a view with id txt_amount is stored at slot 16 and passed as the first
        // TextView argument of the super constructor.
        viewIdMap.put(com.evdaza.preLogin.R.id.layout_header_receipt, 2);
        // ibutton_return takes slot 3 and ibutton_help takes slot 4, but the super constructor
        // receives slot 4 first. So the first ImageButton argument is the view with id
        // ibutton_help.
        viewIdMap.put(com.evdaza.preLogin.R.id.ibutton_return, 3);
        viewIdMap.put(com.evdaza.preLogin.R.id.ibutton_help, 4);
        viewIdMap.put(com.evdaza.preLogin.R.id.layout_type_pay, 5);
        viewIdMap.put(com.evdaza.preLogin.R.id.receipt_img, 6);
        viewIdMap.put(com.evdaza.preLogin.R.id.lin_content_receipt, 7);
        viewIdMap.put(com.evdaza.preLogin.R.id.layout_content_receipt, 8);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_from_cart_title, 9);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_from_cart, 10);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_to_cart_title, 11);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_to_cart, 12);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_to_cart_name_title, 13);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_to_cart_name, 14);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_amount_title, 15);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_amount, 16);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_date_title, 17);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_date, 18);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_time_title, 19);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_time, 20);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_uuid_title, 21);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_uuid, 22);
        // The view_ entries at slots 23 to 29 and 32 are passed as plain View. Any widget type
        // placed there therefore casts without error.
        viewIdMap.put(com.evdaza.preLogin.R.id.view_from_cart, 23);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_to_cart_number, 24);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_to_cart_name, 25);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_amount, 26);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_time, 27);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_date, 28);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_success, 29);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_success_title, 30);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_success, 31);
        viewIdMap.put(com.evdaza.preLogin.R.id.view_bank_info, 32);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_bank_name, 33);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_bank_logo, 34);
        viewIdMap.put(com.evdaza.preLogin.R.id.img_bank_logo, 35);
        viewIdMap.put(com.evdaza.preLogin.R.id.rel_extra_content, 36);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_for_what, 37);
        viewIdMap.put(com.evdaza.preLogin.R.id.txt_for_what_content, 38);
        viewIdMap.put(com.evdaza.preLogin.R.id.separator, 39);
        viewIdMap.put(com.evdaza.preLogin.R.id.share_consequence_rel, 40);
        // Slot 41 is the highest index, one below the size of 42.
        viewIdMap.put(com.evdaza.preLogin.R.id.message_consequence_rel, 41);
    }

    /**
     * Public entry for a root that was inflated elsewhere. All slot mapping happens in this single
     * mapBindings call, before the private constructor runs.
     */
    public FragmentTransferConsequenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 has to match the IncludedLayouts size above, or slots 41 and below no longer line
        // up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, includedLayouts, viewIdMap));
    }
    private FragmentTransferConsequenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields (field 0 is the toolbar). Arguments follow the
        // superclass parameter order, not slot order. Several arguments share a type, so a swapped
        // slot still compiles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.view.View) bindings[39]
            , (android.widget.RelativeLayout) bindings[40]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            );
        // Clears the tag that mapBindings matched on this view, leaving the root layout's tag
        // unset.
        this.relativeLayout3.setTag(null);
        // Links the toolbar as a child binding, so rebinds and the lifecycle owner of this binding
        // reach it.
        setContainedBinding(this.toolbarInclude);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find this instance
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass binds fully.
        invalidateAll();
    }

    /**
     * Worked case: a mask of 0x1 left by a toolbar change is replaced by 0x2 rather than combined
     * into 0x3, because the toolbar gets its own invalidateAll.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 the toolbar-changed bit. The toolbar keeps
                // its own flags, so it is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        toolbarInclude.invalidateAll();
        // Scheduling comes after the toolbar cascade, so the coming pass finds both bindings
        // dirty.
        requestRebind();
    }

    /**
     * Returns true when either this mask or the toolbar's own state shows pending work. It returns
     * false only when both are idle.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too, even when this
        // binding's flags are 0.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout. Any id is still reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Both bindings receive the same owner value, null included, so they never follow different
     * lifecycles.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the included toolbar on the same lifecycle as this binding.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field 0 was registered by setContainedBinding in the constructor.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Worked case: with the mask at 0 after a pass, an _all change sets it to 0x1, and the true
     * return asks for another pass.
     */
    private boolean onChangeToolbar(app.databinding.PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) marks the toolbar bit. Single-field changes are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in the pass that requestRebind scheduled. Nothing on this layout is bound from
     * expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the pass, so a change made during it sets
            // bits again and asks for another rebind.
            mDirtyFlags = 0;
        }
        // Execute Toolbar
        executeBindingsOn(toolbarInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
