/*
 * Binds the cart-box layout, which pairs a RecyclerView with an included action_toolbar, to the
 * view fields of its parent binding class. Construction maps six slots, casts them into the
 * superclass, links the toolbar as a contained binding and schedules a first bind. mDirtyFlags is
 * read and written under the instance lock to track pending work. executeBindings sets no view
 * values here and only runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class CartBoxBinding extends MenuArrangeBinding {

    /**
     * One include: the view in slot 1 holds action_toolbar, bound into slot 2, out of 6 slots in
     * all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Slots 3 to 5 are the views found by id. With the root at 0 and the include at 1 and 2, all
     * six slots are covered.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 marks a toolbar change and 0x2 a full invalidation. The -1 start keeps the binding
     * pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[] {"action_toolbar"}, new int[] {2}, new int[] {R.layout.action_toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.view_layout_change_cart, 3);
        VIEW_ID_MAP.put(R.id.layout_cart_box, 4);
        VIEW_ID_MAP.put(R.id.recycler, 5);
    }

    public CartBoxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }

    private CartBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts require slot 5 to be a RecyclerView, while slot 3 is taken as any View. A
        // layout whose views have other types throws here.
        super(
                bindingComponent,
                root,
                1,
                (RelativeLayout)bindings[1],
                (RelativeLayout)bindings[4],
                (RecyclerView)bindings[5],
                (ActionToolbarBinding)bindings[2],
                (View)bindings[3]
        );
        this.layout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending toolbar bit, which is harmless because executeBindings
                // does not read individual bits.
                mDirtyFlags = 0x2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean binding still reports pending work while the included toolbar has its own.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, so the call has no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ActionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ActionToolbarBinding Toolbar, int fieldId) {
        // Only BR._all marks bit 0x1 and triggers a rebind. Property-level ids from the toolbar
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar pass, so changes raised during it are kept for a later
            // pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
