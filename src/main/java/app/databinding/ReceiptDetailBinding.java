/*
 * Connects a receipt screen's views to the fields declared by ShebaReceiptBinding. The static
 * tables place the root in slot 0, the included priamry_toolbar binding in slot 1, and 25 views
 * with ids in slots 2 to 26. mapBindings fills a 27-entry array from them, and the private
 * constructor casts each entry into the superclass. toolbarInc is the only observed child: a
 * whole-object change on it sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings clears
 * the flags and runs the toolbar's pending bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.BR;

public class ReceiptDetailBinding extends ShebaReceiptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Here the include sits directly in the root (slot 0), and its binding lands in slot 1;
        // this is the only way slot 1 gets filled.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Keys are view ids and values are slot indices 2 to 26. The root and the toolbar are
        // absent because they are reached through the root's tag and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.receipt_img, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_content_receipt, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name_title, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_success, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_status, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_account, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_success_title, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card_status, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_bank_info, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_name, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_logo, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bank_logo, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_account_number, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_name_title2, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_account_number, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_sheba, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_to_cart_title, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_card, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_sheba_number_title, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_sheba_number, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.separator, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.share_consequence_rel, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.message_consequence_rel, 26);
    }

    public ReceiptDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 must equal the IncludedLayouts size, and every index in both tables must stay
        // below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ReceiptDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for toolbarInc. The first argument is slot 14,
        // id img_bank_logo. Reordering the id table without reordering these casts would hand
        // views to the wrong fields or make a cast fail.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[24]
            , (android.widget.RelativeLayout) bindings[25]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[6]
            );
        // dateLayout is slot 0, the root. Its lookup tag is no longer needed once mapping is
        // done, so it is cleared before setRootTag stores this binding on root.
        this.dateLayout.setTag(null);
        // Makes toolbarInc a child binding, so that it rebinds as part of this one.
        setContainedBinding(this.toolbarInc);
        setRootTag(root);
        // Leaves flags set so that the first pass after construction covers everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1 only; toolbarInc's bit stays clear because the next line invalidates
                // the toolbar itself.
                mDirtyFlags = 0x2L;
        }
        toolbarInc.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports work while the toolbar still has pending bindings, even when this binding's own
        // flags are zero.
        if (toolbarInc.hasPendingBindings()) {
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
        // Keeps the toolbar's lifecycle in step with this binding's.
        toolbarInc.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is toolbarInc; any other id is not observed here and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarInclude((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarInclude(PrimaryToolbarBinding ToolbarInclude, int fieldId) {
        // BR._all means the whole toolbar object changed. It sets bit 0x1, and returning true asks
        // the base class for a rebind; a single-field id returns false and changes nothing.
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
            // Flags are cleared before the toolbar runs, so a change raised during execution marks
            // the binding dirty again instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs only the toolbar's pending bindings, because this binding writes no values into its
        // own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarInc);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarInc
        flag 1 (0x2L): null
    flag mapping end*/
}
