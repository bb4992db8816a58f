/*
 * Binds a layout holding an input layout, an edit text, two buttons and an included toolbar. The
 * constructor maps the inflated views into a six-slot array, hands them to the parent by slot
 * number and then forces a full rebind. Dirty state lives in mDirtyFlags, guarded by
 * synchronized(this). invalidateAll and toolbar change events set bits in it, hasPendingBindings
 * reads it, and executeBindings clears it before running the toolbar's own bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CheckBarcodeBinding extends RegisterCheckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the root, 1 the included toolbar binding and 2 to 5 the views registered
        // in sViewsWithIds; the size must match the 6 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include sits under the view in slot 0, and the binding built from the
        // priamry_toolbar layout goes to slot 1.
        sIncludes.setIncludes(
                0, new String[]{"priamry_toolbar"}, new int[]{1}, new int[]{com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_check_id, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_check_id, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_barcode, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_submit, 5);
    }
    // bit 0: toolbar changed, bit 1: rebind everything
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public CheckBarcodeBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // mapBindings walks the view tree once and returns the slot array that the private
        // constructor unpacks by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private CheckBarcodeBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
        // The 1 is the count of observed local fields: only the toolbar binding, which takes local
        // field id 0 as handled in onFieldChange.
        super(root, view, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
                , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[2]
                , (app.databinding.PrimaryToolbarBinding) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // bindings[0] is the root view itself, so its tag is cleared before setRootTag stores this
        // binding as that view's tag.
        this.rootLayout.setTag(null);
        // Links the toolbar binding to this one, so its rebind requests are handled through this
        // binding.
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // Replaces the all-ones initial flags with the rebind-everything bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending toolbar bit is dropped because a full
            // rebind covers it.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock, because the toolbar binding guards its own state.
        if (toolbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included toolbar observes under the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged(
                        (app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(app.databinding.PrimaryToolbarBinding object, int fieldId) {
        // Only the all-fields signal marks bit 0; any other field id returns false and no rebind
        // is requested. Example: flags 0 become 0x1, and hasPendingBindings returns true until
        // executeBindings runs.
        if (fieldId == com.evdaza.preLogin.BR._all) {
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
            // Flags are cleared before the toolbar pass, so a change arriving during that pass
            // sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // This binding evaluates nothing on its own views; the only work is running the toolbar's
        // pending bindings.
        executeBindingsOn(toolbar);
    }

}
