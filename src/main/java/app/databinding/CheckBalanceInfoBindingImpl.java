/*
 * Maps the inflated view tree into a 13-slot array once and hands those views to the base
 * constructor. It then forwards every rebind, lifecycle and invalidation call to the included
 * toolbar binding. It declares no variables or expressions of its own, so executeBindings only
 * clears its dirty state and runs the toolbar's bindings. Dirty state lives in mDirtyFlags and is
 * always read and written while synchronized on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

/**
 * Binds fragment_check_balance_info: slot 0 is the root, slot 1 the included toolbar, the other views are found by id.
 */
public class CheckBalanceInfoBindingImpl extends CheckBalanceInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 13 is the slot count: the root, the toolbar and eleven views found by id. The same count
        // is passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include belongs to the root in slot 0, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1},
            new int[] {R.layout.priamry_toolbar});
        // Each id maps to the slot its view fills. These numbers must agree with the bindings[]
        // indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.amount_text, 2);
        sViewsWithIds.put(R.id.bank_property_text, 3);
        sViewsWithIds.put(R.id.check_date_text, 4);
        sViewsWithIds.put(R.id.check_receiver_text, 5);
        sViewsWithIds.put(R.id.check_serial_text, 6);
        sViewsWithIds.put(R.id.check_state_text, 7);
        sViewsWithIds.put(R.id.check_status_text, 8);
        sViewsWithIds.put(R.id.desc_text, 9);
        sViewsWithIds.put(R.id.sayyad_id_text, 10);
        sViewsWithIds.put(R.id.sheba_id_text, 11);
        sViewsWithIds.put(R.id.submit_button, 12);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending before anything runs. Bit 0x1
     * marks a change to observed field 0, and 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CheckBalanceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private CheckBalanceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the single observed slot that onFieldChange checks as
        // field 0.
        super(bindingComponent, root, 1
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs last, after every field is set, because it marks everything dirty and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 bit is dropped. Any nonzero value still
            // means work is pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar too means one call refreshes both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means pending. With none set, the answer comes from the toolbar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on field 0 sets the dirty bit. Any other change
        // returns false and triggers no rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's observers follow the same lifecycle owner.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the work runs, so a change that arrives meanwhile
            // marks the binding dirty again.
            mDirtyFlags = 0;
        }
        // This layout has nothing else to bind, so only the toolbar's pending bindings run.
        executeBindingsOn(toolbar);
    }
}
