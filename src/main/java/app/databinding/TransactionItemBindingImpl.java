/*
 * Binds one transaction row layout to typed view fields. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a 22-slot array, using sViewsWithIds to
 * place each view that has an id at its index. The private constructor then passes slots 1 to 21
 * to the parent's fields and keeps slot 0 as the LinearLayout root. One long of dirty flags, read
 * and written only while holding this object's lock, tracks whether a rebind is pending:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.model.TransactionItem;

/**
 * Binding for a transaction row: 21 views with ids under a LinearLayout root, no included layouts,
 * and one variable, the TransactionItem.
 */
public class TransactionItemBindingImpl extends TransactionItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each key is a view id that mapBindings searches for, and each value is the slot that view
     * fills in the array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No includes, so mapBindings resolves only the root and the views listed by id.
        sIncludes = null;
        // Indices 1 to 21 map to these ids, and index 0 stays the root. That is 22 slots, the
        // count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is cast to CardView in the private constructor. It is separate from slot 0, the
        // LinearLayout root.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_root, 1);
        // Slot 2 is cast to RelativeLayout, and slots 3 to 21 are all cast to TextView. A change
        // of view type in the layout must be matched in those casts, or construction throws
        // ClassCastException.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bank_cart, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_transaction_title, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_transaction_type, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_title, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_time, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_amount_rial, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_owner_cart_title, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_owner_cart, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_user_mobile_title, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_user_mobile, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_ccuid_title, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_ccuid, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_destination_cart_title, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_destination_cart, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id_title, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bill_id, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_payment_id_title, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_payment_id, 21);
    }
    // bit 1: rebind everything
    private long mDirtyFlags = -1L;
    /**
     * Slot 0 is kept in this field rather than passed to super.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout4;

    /**
     * 22 covers slot 0 plus the 21 indices in sViewsWithIds. Raising the highest index means
     * raising this count to match.
     */
    public TransactionItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    /**
     * If mapBindings does not find an id, its slot stays null. Casting null succeeds, so the
     * matching field is null rather than construction failing.
     */
    private TransactionItemBindingImpl(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
        // Local field count 0, so nothing is observed. The views follow the parent constructor's
        // parameter order, not index order. For example, bindings[2] (img_bank_cart) comes first
        // and bindings[1] (layout_root) second. Reordering either list puts views into the wrong
        // fields.
        super(root, view, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
        );
        // Index 0 is always the root view, cast to the layout's root type.
        this.rootLayout4 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared only after mapBindings has built the array.
        this.rootLayout4.setTag(null);
        // Stores this binding on the root view so a later lookup for that view finds it.
        setRootTag(view);
        // This is called last, once every field is assigned, so the pending flag and the rebind
        // request come only after the binding is fully built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The same lock guards every read and write of mDirtyFlags, so a concurrent
        // executeBindings cannot clear the flags partway through this write.
        synchronized (this) {
            // Bit 1 is the full-rebind bit, the only flag this binding uses.
            mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock, after the flags are set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means a rebind is pending. Before the constructor's invalidateAll
            // runs, the field holds -1, which also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only transactionItemId is accepted; any other id returns false so the caller can tell it
        // was not handled here.
        if (com.evdaza.preLogin.BR.transactionItem == variableId) {
            // The cast throws ClassCastException for any other type. Null passes through and is
            // stored.
            setTransactionItem((TransactionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no field change is ever reported as handled.
        return false;
    }

    @Override
    public void setTransactionItem(@Nullable TransactionItem TransactionItem) {
        // This only stores the item. No dirty bit is set and no rebind is requested here.
        this.mTransactionItem = TransactionItem;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flags is all this method does, so hasPendingBindings returns false once
            // it has run.
            mDirtyFlags = 0;
        }
    }

}
