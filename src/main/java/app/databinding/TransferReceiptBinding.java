/*
 * Binds a layout of text views, dividers, images and an included toolbar; the toolbar is the only
 * part with live content. The constructor casts the 34 slots from mapBindings and passes them to
 * the superclass in its parameter order: slot 1 is the toolbar binding and slots 2 to 33 are the
 * views listed by id. Local field 0 watches the toolbar. Invalidation, pending checks, the
 * lifecycle owner and execution are all forwarded to it. executeBindings only clears its own bits
 * and runs the toolbar's bindings.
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
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.R;
import com.evdaza.preLogin.BR;

public class TransferReceiptBinding extends TopupReceiptBinding {
    /**
     * Sized for 34 slots, matching mapBindings. The include entry places priamry_toolbar inside
     * slot 0 and keeps its binding at slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(34);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"priamry_toolbar"}, new int[]{1}, new int[]{R.layout.priamry_toolbar});
        // Ids map to slots 2 through 33. The superclass call below reads those exact indices, many
        // out of numeric order, so any change here must be mirrored there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.receipt_img, 2);
        sViewsWithIds.put(R.id.layout_content_receipt, 3);
        sViewsWithIds.put(R.id.txt_from_cart_title, 4);
        sViewsWithIds.put(R.id.txt_from_cart, 5);
        sViewsWithIds.put(R.id.view_from_cart, 6);
        sViewsWithIds.put(R.id.txt_phoneNumber_title, 7);
        sViewsWithIds.put(R.id.txt_phoneNumber, 8);
        sViewsWithIds.put(R.id.view_to_cart_number, 9);
        sViewsWithIds.put(R.id.txt_amount_title, 10);
        sViewsWithIds.put(R.id.txt_amount, 11);
        sViewsWithIds.put(R.id.view_amount, 12);
        sViewsWithIds.put(R.id.txt_operator_title, 13);
        sViewsWithIds.put(R.id.txt_operator, 14);
        sViewsWithIds.put(R.id.view_success, 15);
        sViewsWithIds.put(R.id.txt_success_title, 16);
        sViewsWithIds.put(R.id.txt_success, 17);
        sViewsWithIds.put(R.id.view_bank_info, 18);
        sViewsWithIds.put(R.id.txt_bank_name, 19);
        sViewsWithIds.put(R.id.txt_bank_logo, 20);
        sViewsWithIds.put(R.id.img_bank_logo, 21);
        sViewsWithIds.put(R.id.view_operator, 22);
        sViewsWithIds.put(R.id.txt_date_title, 23);
        sViewsWithIds.put(R.id.txt_date, 24);
        sViewsWithIds.put(R.id.view_time, 25);
        sViewsWithIds.put(R.id.txt_time_title, 26);
        sViewsWithIds.put(R.id.txt_time, 27);
        sViewsWithIds.put(R.id.view_date, 28);
        sViewsWithIds.put(R.id.txt_uuid_title, 29);
        sViewsWithIds.put(R.id.txt_uuid, 30);
        sViewsWithIds.put(R.id.separator, 31);
        sViewsWithIds.put(R.id.share_consequence_rel, 32);
        sViewsWithIds.put(R.id.message_consequence_rel, 33);
    }

    // 0x1 toolbar changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public TransferReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private TransferReceiptBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 21 is passed first
        // and slot 9 last. The localFieldCount of 1 reserves field 0 for the toolbar.
        super(
                bindingComponent,
                root,
                1,
                (ImageView) bindings[21],
                (RelativeLayout) bindings[3],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[33],
                (ImageView) bindings[2],
                (View) bindings[31],
                (RelativeLayout) bindings[32],
                (PrimaryToolbarBinding) bindings[1],
                (TextView) bindings[11],
                (TextView) bindings[10],
                (TextView) bindings[20],
                (TextView) bindings[19],
                (TextView) bindings[24],
                (TextView) bindings[23],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[27],
                (TextView) bindings[26],
                (TextView) bindings[30],
                (TextView) bindings[29],
                (View) bindings[12],
                (View) bindings[18],
                (View) bindings[28],
                (View) bindings[6],
                (View) bindings[22],
                (View) bindings[15],
                (View) bindings[25],
                (View) bindings[9]);
        // Clears bodyLayout's tag and registers the toolbar as a contained binding before the root
        // is tagged with this binding.
        this.bodyLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit and passes the invalidation on to the
            // toolbar.
            mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or its toolbar has any.
        synchronized (this) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the toolbar observes under the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, because this class has no variable field to
        // set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is handled. Other ids report no change.
        switch (localFieldId) {
            case 0:
                return onToolbarFieldChange((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarFieldChange(PrimaryToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Any toolbar change reported as BR._all sets 0x1. Other field ids return false.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing outside the toolbar is bound, so clearing the bits and delegating to
        // executeBindingsOn makes up the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
