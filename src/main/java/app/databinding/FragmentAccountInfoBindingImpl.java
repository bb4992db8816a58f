/*
 * Unpacks a 14-slot view array into the base class's typed fields. All rebinding work goes to the
 * included toolbar binding, since this layout declares no variables. Dirty state sits in
 * mDirtyFlags, which is always read and written under a lock on this. Every lifecycle and
 * invalidation call is mirrored onto includedToolbar.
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
 * Binds fragment_account_info: slot 0 is the root, slot 1 the included toolbar, the other views are found by id.
 */
public class FragmentAccountInfoBindingImpl extends FragmentAccountInfoBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 slots: the root, the included toolbar and twelve views found by id. The same count is
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1},
            new int[] {R.layout.priamry_toolbar});
        // These slot numbers must match the bindings[] indices cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.masked_input, 2);
        sViewsWithIds.put(R.id.first_toggle, 3);
        sViewsWithIds.put(R.id.ibutton_mic_cart_number, 4);
        sViewsWithIds.put(R.id.ibutton_submit_account_info, 5);
        sViewsWithIds.put(R.id.input_layout, 6);
        sViewsWithIds.put(R.id.first_row, 7);
        sViewsWithIds.put(R.id.second_row, 8);
        sViewsWithIds.put(R.id.third_row, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.gif_view, 11);
        sViewsWithIds.put(R.id.rel_voice_record, 12);
        sViewsWithIds.put(R.id.title_text, 13);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so a fresh binding reports pending work. Bit 0x1 records a change to
     * observed field 0, and 0x2 records a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is filled once here and then unpacked by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FragmentAccountInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so the
        // toolbar from slot 1 is passed twelfth.
        super(bindingComponent, root, 1
            , (com.santalu.maskedittext.MaskEditText) bindings[2]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (pl.droidsonroids.gif.GifImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar as a child binding of this one.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Runs last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so a pending 0x1 bit is dropped. Any nonzero value still
            // means pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar too, so one call refreshes both bindings.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits set, pending work can only come from the toolbar.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, since this layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) on field 0 marks this binding dirty. Other changes
        // return false and cause no rebind.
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
        // Keeps the toolbar observing the same lifecycle owner.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock before the work starts, so a change during the run sets a bit
            // again.
            mDirtyFlags = 0;
        }
        // Only the toolbar has bindings to run.
        executeBindingsOn(includedToolbar);
    }
}
