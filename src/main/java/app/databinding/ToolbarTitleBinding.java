/*
 * Maps the three views of a toolbar layout into the fields of PrimaryToolbarBinding and tracks a
 * single invalidation flag. The root Toolbar fills slot 0, and ids layout_toolbar and txt_title
 * fill slots 1 and 2, so the constructor can cast them into the superclass parameters. With no
 * variables and no observed fields, a rebind does nothing except clear the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;

public class ToolbarTitleBinding extends PrimaryToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        // The layout has no includes, so mapBindings receives null for the include table.
        includedLayouts = null;
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.layout_toolbar, 1);
        viewIdToIndex.put(R.id.txt_title, 2);
    }

    private long mDirtyFlags = -1L;

    public ToolbarTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdToIndex));
    }

    private ToolbarTitleBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root,
                                Object[] bindings) {
        // Zero local fields are observed. For example, slot 2, found through txt_title, is passed
        // as the AppCompatTextView.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (Toolbar) bindings[0]
                , (AppCompatTextView) bindings[2]
        );
        // toolbar is slot 0, the root view itself, so this clears the plain tag left on the root.
        this.toolbar.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used here. Any nonzero value, including the initial -1, counts as
            // pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // The switch is empty because no fields are observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
