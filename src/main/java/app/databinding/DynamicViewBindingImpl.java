/*
 * Builds the fragment_dynamic_view binding from a four-slot array: the RelativeLayout root in slot
 * 0, the included toolbar binding in slot 1, and the views with ids web_vew and txt_retry in slots
 * 2 and 3. Only the included toolbar is observed, as local field 0. Invalidation, pending checks,
 * rebinding and the lifecycle owner are each passed on to it, while this binding's own dirty bits
 * only mark that a pass is due.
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

public class DynamicViewBindingImpl extends DynamicViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final RelativeLayout layoutRoot;

    static {
        // The include sits directly under the root, slot 0, so its binding goes to slot 1 of the
        // four.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"priamry_toolbar"},
                new int[]{1},
                new int[]{R.layout.priamry_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_vew, 2);
        sViewsWithIds.put(R.id.txt_retry, 3);
    }

    public DynamicViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DynamicViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (PrimaryToolbarBinding) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.webkit.WebView) bindings[2]
        );
        // The root is kept privately; the superclass exposes only the three mapped children.
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // Links the toolbar binding to this one as its container before the first invalidateAll.
        setContainedBinding(this.primaryToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        primaryToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, so a caller that checks only this
        // binding also sees the child's state.
        if (primaryToolbar.hasPendingBindings()) {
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
                return onChangePrimaryToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePrimaryToolbar(PrimaryToolbarBinding PrimaryToolbar, int fieldId) {
        // Only BR._all sets flag 0.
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
            mDirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings after this binding's flags are reset.
        ViewDataBinding.executeBindingsOn(primaryToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): primaryToolbar
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Sets the owner on this binding first, then on the toolbar, so both observe under the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.primaryToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
