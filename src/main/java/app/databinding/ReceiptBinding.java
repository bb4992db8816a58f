/*
 * Builds the concrete binding for a layout whose root directly holds an included toolbar, wiring
 * its views onto LastThreeShowBinding's fields. mapBindings fills 26 slots from the include and id
 * tables. The private constructor casts them into the superclass, keeps the root separately and
 * attaches the toolbar binding as a contained child. With no variables, the dirty flags only
 * record that a full pass (0x2) or a toolbar change (0x1) is owed. executeBindings clears them and
 * runs the toolbar's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ReceiptBinding extends LastThreeShowBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // One entry per slot, so this count must equal the 26 given to mapBindings.
        sIncludes = new IncludedLayouts(26);
        // The include is a direct child of the root in slot 0, and its binding is stored in slot
        // 1, which the constructor casts to PrimaryToolbarBinding.
        sIncludes.setIncludes(0, new String[]{"priamry_toolbar"}, new int[]{1}, new int[]{com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Views with ids take slots 2 to 25, after the root and the toolbar binding.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.receipt_img, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_error_transaction, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.card_transaction, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_content_receipt, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_transaction_first, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_transaction_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_description_first, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_first, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_first, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_first, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_transaction_second, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_transaction_title_second, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_description_second, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_second, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_second, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_second, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_Turnover, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_transaction_title_third, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_description_third, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_third, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_third, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.separator, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.share_consequence_rel, 24);
        // Slot 25 is the highest, hence the 26 slots.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.message_consequence_rel, 25);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flags: 0x1 toolbar changed, 0x2 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReceiptBinding(@Nullable
    final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    final View root) {
        // Fills slot 0 with the root, slot 1 with the toolbar binding, and slots 2 to 25 by id, in
        // one walk of the view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot, slot 0, is reserved for the toolbar. Casts must match the view
        // classes: for example, slot 3 (txt_error_transaction) must be an AppCompatTextView.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            );
        // LastThreeShowBinding has no root field, so the root layout is kept here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's plain tag; setRootTag below then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        // Makes this the toolbar binding's container. A rebind the toolbar requests then goes
        // through this binding, whose executeBindings runs it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed: 0x2 stands for a full pass and supersedes any toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the toolbar, so the full pass reaches it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own bits are checked first; otherwise the toolbar decides. Right after
            // executeBindings the flags are 0 and the toolbar has just run, so this returns false
            // unless something has changed since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable)  {
        // No variables are declared: any id is accepted, nothing is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar observes the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable
    Object object, int fieldId) {
        // Only slot 0 is observed; any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true result asks the caller for a rebind.
     */
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only the BR._all id marks this binding dirty; others return false.
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized(this) {
                // ORs in the toolbar bit: with 0x2 pending the flags become 0x3, and with nothing
                // pending they become 0x1.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar runs, so a change reported during its pass sets a new bit
            // instead of being wiped.
            mDirtyFlags = 0;
        }
        // Only the toolbar is executed; no view in this layout is written here.
        executeBindingsOn(toolbar);
    }
}
