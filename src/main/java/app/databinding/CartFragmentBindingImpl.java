/*
 * Binds a layout whose root RelativeLayout holds a content layout with an included toolbar and
 * seven id-tagged views, so fragment code reaches them as fields without lookups. The static
 * tables tell mapBindings which slot each view or include fills, and the private constructor casts
 * those slots into the superclass fields. Bits in mDirtyFlags mark pending work. Invalidation,
 * pending checks, rebinding and the lifecycle owner are each passed on to the included toolbar
 * binding, which is the only observed local field.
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

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class CartFragmentBindingImpl extends TransferListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Ten binding slots in all; slot 1, the content layout, contains the include, and the
        // include's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"action_toolbar"},
                new int[]{2},
                new int[]{R.layout.action_toolbar});
        // Slots 3 to 9 are filled by view id; slot 0 is the root and needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_layout_change_cart, 3);
        sViewsWithIds.put(R.id.layout_cart_box, 4);
        sViewsWithIds.put(R.id.layout_search, 5);
        sViewsWithIds.put(R.id.edt_search, 6);
        sViewsWithIds.put(R.id.img_logo, 7);
        sViewsWithIds.put(R.id.txt_not_available_cart, 8);
        sViewsWithIds.put(R.id.recycler, 9);
    }

    public CartFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 10-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CartFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field id 0 for the included toolbar, the one id that
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[1]
                , (com.santalu.maskedittext.MaskEditText) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (ActionToolbarBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (android.view.View) bindings[3]
        );
        // Clears the tags left on the two views that have no id entry; setRootTag below then
        // records this binding on the root view.
        this.contentLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.itemHolder);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 1 marks a full rebind; the included binding keeps its own flags, so it is
            // invalidated separately below.
            mDirtyFlags = 0x2L;
        }
        itemHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActionToolbar((ActionToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionToolbar(ActionToolbarBinding ActionToolbar, int fieldId) {
        // Only an BR._all change sets flag 0; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change that arrives
            // during the child's rebind sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(itemHolder);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): itemHolder
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so that anything the included toolbar observes follows the same
        // lifecycle.
        this.itemHolder.setLifecycleOwner(lifecycleOwner);
    }
}
