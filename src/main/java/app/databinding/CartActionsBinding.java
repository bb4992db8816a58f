/*
 * Connects the five action views of a cart dialog layout, plus its root frame, to the fields of
 * the parent binding class. No variables or observable fields are bound, so the dirty-flag cycle
 * only sets and clears one bit. The constructor invalidates and requests a rebind, and
 * executeBindings then resets the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CartActionsBinding extends EditCartDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
                    sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_delete_cart, 1);
                sViewsWithIds.put(com.evdaza.preLogin.R.id.view_delete, 2);
                sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_edit_cart, 3);
                sViewsWithIds.put(com.evdaza.preLogin.R.id.view_edit, 4);
                sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_set_default, 5);
            }

    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x1 before any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public CartActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CartActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the parent constructor expects. The local field count of 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tag the layout put on the root container, now that mapBindings has used it to
        // find the views.
        this.frameContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps flag writes here consistent with the read in hasPendingBindings
                // and the reset in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means executeBindings has not run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only clears the flags, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
