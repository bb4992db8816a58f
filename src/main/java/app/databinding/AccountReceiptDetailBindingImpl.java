/*
 * Implements the account receipt binding for a layout whose only bound content is an included
 * toolbar. The static tables tell mapBindings where each view sits in a 24-slot array. Slot 0 is
 * the root, slot 1 is the toolbar include, and slots 2 to 23 are views found by id. The private
 * constructor casts those slots into the base class fields. Local field 0 observes the toolbar
 * binding. mDirtyFlags records toolbar changes (0x1) and full invalidation (0x2), and
 * executeBindings clears the flags and forwards the pass to the toolbar binding. No variable is
 * stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountReceiptDetailBindingImpl extends AccountReceiptBinding  {

    /**
     * Describes which slot holds an included layout; null would mean the layout has no includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 24 matches the size of the bindings array that mapBindings builds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // The include sits inside the view in slot 0, is tagged "priamry_toolbar", and is placed
        // in slot 1 with the priamry_toolbar layout resource.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Each view id maps to its slot. Ids 2 to 23 follow the root and the include, so the 24
        // slots are filled with no gaps.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.receipt_img, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_content_receipt, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name_title, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_success, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_success_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card_state, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_bank_info, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_name, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_logo, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bank_logo, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_account_number, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name_title2, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_number, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_card, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card_num, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_sheba, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_sheba_number_title, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_sheba_number, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.separator, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.share_consequence_rel, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.message_consequence_rel, 23);
    }

    /**
     * mapBindings walks the root view once and returns an Object array indexed by the slot numbers
     * in the static tables.
     */
    public AccountReceiptDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AccountReceiptDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observed fields, which is only the toolbar. Casts must line
        // up with the base constructor's parameter order: for example, slot 12 is img_bank_logo
        // and becomes bankLogo, and slot 1 is the toolbar binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[21]
            , (android.widget.RelativeLayout) bindings[22]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[6]
            );
        // Clears the tag mapBindings used to identify the root layout, so the view keeps no
        // binding marker once mapped.
        this.rootLayout.setTag(null);
        // Registers the toolbar as a child binding, so it is bound and rebound together with this
        // one.
        setContainedBinding(this.toolbarBinding);
        // Stores this binding on the root view so that later bind calls on the same view find it.
        setRootTag(root);
        // The field initializer sets every dirty bit. This call replaces that with 0x2 and
        // schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Sets only the full-rebind bit, overwriting any pending bits because a full pass covers them.
     * The toolbar is invalidated too, so the nested layout refreshes in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards mDirtyFlags, because setters and change callbacks may touch it
                // from other threads.
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * A rebind is pending if this binding has any dirty bit or the toolbar still has work. The
     * toolbar is checked outside the lock because it has its own state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variable is stored. The method returns true whatever the id, so callers get no signal
     * that an id is unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Local field id 0 is the toolbar binding. Any other id reports no change.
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
     * Only a change reported as BR._all marks the toolbar dirty (bit 0x1) and returns true. A
     * change to a single property of the toolbar returns false.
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
     * The owner is forwarded so that LiveData inside the toolbar binding observes the same
     * lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no expressions of its own, a pass just clears the flags and lets executeBindingsOn run
     * the toolbar's pending bindings.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
