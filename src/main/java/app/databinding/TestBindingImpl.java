/*
 * Binds a receipt screen that declares no variables, so its only runtime work goes to the included
 * toolbar. mapBindings fills 35 slots from one include and 33 ids. The private constructor passes
 * them to the parent in the parent's own parameter order, links the toolbar, registers on the root
 * and invalidates. Afterwards invalidation, pending checks, lifecycle ownership and
 * executeBindings each act on this binding's flag word and then on the toolbar binding. Field 0
 * watches the toolbar and sets a bit when all of its properties change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the receipt layout. Slot 0 is the root, slot 1 the included toolbar, and slots 2 to
 * 34 the views with ids, giving the 35 slots requested in mapBindings.
 */
@SuppressWarnings("unchecked")
public class TestBindingImpl extends TestLayoutBinding  {

    /**
     * Describes the one include, so slot 1 holds a toolbar binding rather than a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to 35 to match the slot count that mapBindings is given.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // The toolbar layout is included under the root (index 0) and its binding lands in slot 1.
        // Changing either number without the other puts the toolbar in the wrong slot.
        sIncludes.setIncludes(0, 
            new String[] { "priamry_toolbar" },
            new int[] { 1 },
            new int[] { com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The 33 ids fill slots 2 to 34 one by one, so adding a view means a new slot number here,
        // a new cast in the constructor and a larger count in both size arguments.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.receipt_img, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_content_receipt, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_payment_id_title, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_payment_id, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id_title, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_type_bill_title, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_type_bill, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_title, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_title, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_time_title, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_time, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_uuid_title, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_uuid, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_from_cart, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_to_cart_number, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_to_cart_name, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_amount, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_time, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_date, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_success, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_success_title, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_success, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_bank_info, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_name, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_logo, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bank_logo, 30);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_operator, 31);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.separator, 32);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.share_consequence_rel, 33);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.message_consequence_rel, 34);
    }

    // goes from dummy to real states.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 35 slots: root, toolbar and 33 id-based views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private TestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for watching the toolbar, which
        // onFieldChange handles as case 0. The casts follow the parent constructor's parameter
        // order, not slot order, so each slot must stay paired with the right parameter.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[32]
            , (android.widget.RelativeLayout) bindings[33]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[19]
        );
        // Clears the lookup tag of this view now that it is held in a field.
        this.relativeSecond.setTag(null);
        // Links the toolbar binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedToolbar);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate and bit 0x1 a toolbar change. executeBindings
                // clears both together.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh also rebinds the included layout.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this binding's own flags
        // are clear.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, yet any id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 1, 0 is the only id that can arrive. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onToolbarFieldChange((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * The toolbar argument is not read. Only fieldId decides the result.
     */
    private boolean onToolbarFieldChange(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a change reported for all fields marks the toolbar dirty. Single-field changes
        // return false and leave the flags alone.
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
            // Clearing to 0 drops both the 0x2 and 0x1 bits at once, since no view here depends on
            // either.
            mDirtyFlags = 0;
        }
        // Own flags are cleared before the toolbar runs, so a toolbar change raised during that
        // run sets 0x1 again and is not lost.
        executeBindingsOn(includedToolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner, so its observers start and stop with this
        // layout.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
