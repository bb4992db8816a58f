/*
 * Concrete binding that maps the inflated pay-bill view tree into nine slots, hands them to
 * InsuranceServiceBinding, and tracks one observed field: the included toolbar binding. Slot 0 is
 * the root layout, slot 1 the included toolbar binding and slots 2 to 8 the views with ids. Dirty
 * state lives in mDirtyFlags, read and written only inside synchronized blocks; invalidateAll,
 * onToolbarFieldChange and executeBindings set and clear it, and executeBindings then simply runs
 * the toolbar's own pending bindings, since this layout binds no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Data-binding implementation with an included priamry_toolbar layout.
 */
public class PayBillBinding extends InsuranceServiceBinding {

    /**
     * Nine binding slots in total: the root at 0, the toolbar include at 1 and seven id-mapped
     * views at 2 through 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The include lives inside the view at index 0 (the root), and its binding is stored in
        // slot 1 under the layout tag priamry_toolbar.
        includes.setIncludes(0, new String[]{"priamry_toolbar"}, new int[]{1},
                new int[]{R.layout.priamry_toolbar});
        // Maps view ids to their slot indices so mapBindings can place each found view; the
        // constructor's casts depend on these exact numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler, 2);
        viewsWithIds.put(R.id.ibutton_pay_tamin, 3);
        viewsWithIds.put(R.id.txt_pay_tamin, 4);
        viewsWithIds.put(R.id.rel_voice_record, 5);
        viewsWithIds.put(R.id.recorder_gif, 6);
        viewsWithIds.put(R.id.progressBar1, 7);
        viewsWithIds.put(R.id.ibutton_mic_bill_id_manual, 8);
    }

    /**
     * Bit 0x1 marks a toolbar change and bit 0x2 a full invalidation; the -1 start value is
     * overwritten by invalidateAll during construction.
     */
    private long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    @NonNull
    private final RelativeLayout rootLayout2;

    public PayBillBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills a nine-element array using the include and
        // id tables built in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private PayBillBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the superclass constructor expects, not in slot order; the 1
        // is the count of observed local fields, with the toolbar as local field 0.
        super(bindingComponent, root, 1, (ToggleButton) bindings[8], (ImageButton) bindings[3],
                (ProgressBar) bindings[7], (GifImageView) bindings[6], (RecyclerView) bindings[2],
                (RelativeLayout) bindings[5], (PrimaryToolbarBinding) bindings[1], (TextView) bindings[4]);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        // Clearing the tag on the root layout removes the layout marker the binding machinery
        // placed there, once the view has been mapped.
        this.rootLayout2.setTag(null);
        // Registers the toolbar binding as a child so it shares this binding's lifecycle and
        // rebinding.
        setContainedBinding(this.toolbarBinding);
        // Tags the root with this binding so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    /** Accepts every variable id without storing it. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so any other id reports no change and triggers no rebind.
        return switch (localFieldId) {
            case 0 -> onToolbarFieldChange((PrimaryToolbarBinding) object, fieldId);
            default -> false;
        };
    }

    /** Sets dynamic toolbar binding flag; returns true if toolbar should be rebound. */
    private boolean onToolbarFieldChange(PrimaryToolbarBinding toolbarBinding, int fieldId) {
        // Only a BR._all notification counts; for example flags 0x0 become 0x1 and the method
        // returns true, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (PayBillBinding.this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the work runs, so a change arriving during execution sets a
            // fresh bit instead of being erased afterwards.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending work inside the included toolbar also counts, so callers that wait for a settled
        // state wait for both bindings.
        if (toolbarBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier 0x1 bit is replaced by the full-invalidation
            // bit.
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        // Schedules executeBindings for the next frame instead of running it immediately.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included toolbar observes the same lifecycle as this binding.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
