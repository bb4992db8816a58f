/*
 * Binds a screen whose root RelativeLayout includes the priamry_toolbar layout and contains a
 * RecyclerView, a ToggleButton, a ProgressBar and a GifImageView, and hands these views to
 * BillServicesBinding. invalidateAll and onToolbarChanged set dirty bits. hasPendingBindings
 * checks this binding first and then the toolbar, and executeBindings clears the bits before
 * running the toolbar's pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public class VoiceRecorderBinding extends BillServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // Here the root itself, slot 0, hosts the include, and the toolbar's binding fills slot 1.
        includedLayouts.setIncludes(0,
                new String[]{"priamry_toolbar"},
                new int[]{1},
                new int[]{R.layout.priamry_toolbar});
        // Slots 2 through 7 come from view ids. The 8 in IncludedLayouts and the 8 passed to
        // mapBindings must both equal the slot count.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.recycler, 2);
        viewIdToIndex.put(R.id.footer_dashboard, 3);
        viewIdToIndex.put(R.id.ibutton_mic, 4);
        viewIdToIndex.put(R.id.rel_voice_record, 5);
        viewIdToIndex.put(R.id.recorder_gif, 6);
        viewIdToIndex.put(R.id.progressBar1, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 records a toolbar change and bit 1 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public VoiceRecorderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdToIndex));
    }

    private VoiceRecorderBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // One local field, the toolbar, is handled as field 0 in onFieldChange. For example, id
        // ibutton_mic maps to slot 4, which is passed as the ToggleButton.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[3]
                , (ToggleButton) bindings[4]
                , (ProgressBar) bindings[7]
                , (GifImageView) bindings[6]
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (PrimaryToolbarBinding) bindings[1]
        );
        // The superclass receives no reference to the root, so it is kept here.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbarBinding);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes hasPendingBindings report work for both bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onToolbarChanged((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarChanged(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only the all-fields notification sets bit 0 and reports a change. Any other fieldId
        // returns false.
        if (fieldId == BR._all) {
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
        // Passes the same lifecycle owner to the included toolbar so both bindings use it.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing first means a change reported while the toolbar runs sets a fresh bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
