/*
 * Binds a receipt layout whose only live content is an included toolbar. mapBindings walks the
 * inflated tree once and fills a 37-slot array from the include table and the id map. The private
 * constructor then casts those slots into the parent's fields. One dirty-flag word, guarded by
 * synchronized(this), is shared by invalidateAll, onChangeToolbar, hasPendingBindings and
 * executeBindings, and each of these also acts on the toolbar's binding. The constructor must end
 * with setContainedBinding, setRootTag and invalidateAll, so the toolbar is registered before the
 * first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

/**
 * Holds the receipt layout: one priamry_toolbar include and 35 views located by id. It declares no
 * variables, so the only thing ever bound is the toolbar.
 */
public class FragmentBillConsequenceBindingImpl extends BillConsequenceBinding {

    /**
     * Built once in the static block and shared by every instance. It lists which slot holds the
     * included toolbar's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps each layout view id to the slot that mapBindings writes that view into.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bit 0x1 marks a change reported by the included toolbar and bit 0x2 a full invalidation.
     * Starting at -1 keeps every bit dirty until the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // 37 slots: 0 is the root holding the include, 1 is the included toolbar, and 2 to 36 are
        // the views keyed by id below. This count must equal the one passed to mapBindings.
        INCLUDES = new ViewDataBinding.IncludedLayouts(37);
        // Index 0 is the view that holds the include. The toolbar's binding is stored in slot 1,
        // and the layout id tells mapBindings which layout the tag belongs to.
        INCLUDES.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1}, new int[] {R.layout.priamry_toolbar});
        // The id'd views start at slot 2, because slots 0 and 1 hold the root and the toolbar.
        VIEW_ID_MAP = new SparseIntArray();
        // Each slot number here must match the index cast in the private constructor. A mismatch
        // gives a ClassCastException or the wrong view.
        VIEW_ID_MAP.put(R.id.receipt_img, 2);
        // Slot 3 is passed to the parent as a RelativeLayout, so the view with this id must be
        // one.
        VIEW_ID_MAP.put(R.id.layout_content_receipt, 3);
        VIEW_ID_MAP.put(R.id.txt_user_mobile_title, 4);
        VIEW_ID_MAP.put(R.id.txt_phone, 5);
        VIEW_ID_MAP.put(R.id.txt_payment_id_title, 6);
        VIEW_ID_MAP.put(R.id.txt_payment_id, 7);
        VIEW_ID_MAP.put(R.id.txt_bill_id_title, 8);
        VIEW_ID_MAP.put(R.id.txt_bill_id, 9);
        VIEW_ID_MAP.put(R.id.txt_type_bill_title, 10);
        VIEW_ID_MAP.put(R.id.txt_type_bill, 11);
        VIEW_ID_MAP.put(R.id.txt_amount_title, 12);
        VIEW_ID_MAP.put(R.id.txt_amount, 13);
        VIEW_ID_MAP.put(R.id.txt_date_title, 14);
        VIEW_ID_MAP.put(R.id.txt_date, 15);
        VIEW_ID_MAP.put(R.id.txt_time_title, 16);
        VIEW_ID_MAP.put(R.id.txt_time, 17);
        VIEW_ID_MAP.put(R.id.txt_uuid_title, 18);
        VIEW_ID_MAP.put(R.id.txt_uuid, 19);
        VIEW_ID_MAP.put(R.id.view_from_cart, 20);
        VIEW_ID_MAP.put(R.id.view_to_cart_number, 21);
        VIEW_ID_MAP.put(R.id.view_to_cart_name, 22);
        VIEW_ID_MAP.put(R.id.view_amount, 23);
        VIEW_ID_MAP.put(R.id.view_time, 24);
        VIEW_ID_MAP.put(R.id.view_date, 25);
        VIEW_ID_MAP.put(R.id.view_success, 26);
        VIEW_ID_MAP.put(R.id.txt_success_title, 27);
        VIEW_ID_MAP.put(R.id.txt_success, 28);
        VIEW_ID_MAP.put(R.id.view_bank_info, 29);
        VIEW_ID_MAP.put(R.id.txt_bank_name, 30);
        VIEW_ID_MAP.put(R.id.txt_bank_logo, 31);
        VIEW_ID_MAP.put(R.id.img_bank_logo, 32);
        VIEW_ID_MAP.put(R.id.view_operator, 33);
        VIEW_ID_MAP.put(R.id.separator, 34);
        VIEW_ID_MAP.put(R.id.share_consequence_rel, 35);
        // Slot 36 is the highest index used, one below the array size of 37.
        VIEW_ID_MAP.put(R.id.message_consequence_rel, 36);
    }

    /**
     * The array is computed inside the this(...) call because Java allows no statements before it.
     * The private constructor then only unpacks it.
     */
    public FragmentBillConsequenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_ID_MAP));
    }

    /**
     * A slot holding a view of a different type than its cast throws ClassCastException here,
     * during construction.
     */
    private FragmentBillConsequenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: field 0 is the included toolbar, routed in
        // onFieldChange. Arguments follow the parent's parameter order, not slot order.
        super(
                bindingComponent,
                root,
                1,
                (ImageView)bindings[32],
                (RelativeLayout)bindings[3],
                (RelativeLayout)bindings[0],
                (RelativeLayout)bindings[36],
                (ImageView)bindings[2],
                (View)bindings[34],
                (RelativeLayout)bindings[35],
                (PrimaryToolbarBinding)bindings[1],
                (TextView)bindings[13],
                (TextView)bindings[12],
                (TextView)bindings[31],
                (TextView)bindings[30],
                (TextView)bindings[9],
                (TextView)bindings[8],
                (TextView)bindings[15],
                (TextView)bindings[14],
                (TextView)bindings[7],
                (TextView)bindings[6],
                (TextView)bindings[5],
                (TextView)bindings[28],
                (TextView)bindings[27],
                (TextView)bindings[17],
                (TextView)bindings[16],
                (TextView)bindings[11],
                (TextView)bindings[10],
                (TextView)bindings[4],
                (TextView)bindings[19],
                (TextView)bindings[18],
                (View)bindings[23],
                (View)bindings[29],
                (View)bindings[25],
                (View)bindings[20],
                (View)bindings[33],
                (View)bindings[26],
                (View)bindings[24],
                (View)bindings[22],
                (View)bindings[21]
        );
        // Clears the tag mapBindings used to find this view, so the view's tag is free for other
        // use.
        this.contentLayout.setTag(null);
        // Registers the toolbar as a child, so its bindings run with this binding's pass.
        setContainedBinding(this.includedToolbar);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Runs last because invalidateAll dereferences includedToolbar, which is only assigned by
        // the super call above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: a full invalidation covers any pending toolbar
                // change.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, because hasPendingBindings and executeBindings both defer
        // to it.
        this.includedToolbar.invalidateAll();
        // Schedules executeBindings for a later pass instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the 64-bit flag word under the same lock its writers use keeps the read
        // consistent.
        synchronized(this) {
            // Any nonzero value counts as pending: -1 before the first invalidateAll, 0x2 after
            // it, and 0x1 or 0x3 after a toolbar change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is queried after this binding's lock is released.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every variable id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With one local field declared in the super call, 0 is the only id expected here.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        // Unknown ids report no change, so no rebind follows from them.
        return false;
    }
    /**
     * Returning true tells the caller to request a rebind. Returning false drops the notification.
     */
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only BR._all marks this binding dirty; a single-property change is left to the toolbar
        // itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps a pending full rebind. For example, 0x2 | 0x1 = 0x3, which stays
                    // nonzero until executeBindings clears it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the toolbar observes against the same lifecycle.
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so changes arriving during the pass set fresh bits
            // and schedule another rebind.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings now, inside this pass. This binding has no variables
        // of its own to bind.
        executeBindingsOn(includedToolbar);
    }
}
