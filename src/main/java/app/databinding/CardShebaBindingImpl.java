/*
 * Maps the views of an inflated layout to typed references and passes binding work on to one
 * included toolbar binding. Two static tables tell mapBindings which of 13 slots each view fills:
 * slot 0 is the root, slot 1 is the included toolbar, and slots 2 to 12 come from view ids. A long
 * of dirty bits, read and written under the instance lock, records pending work. This binding sets
 * no view values itself, so each pass only runs the toolbar's bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class CardShebaBindingImpl extends ShebaInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The include lives in the root, slot 0, and takes slot 1, which is why the id table below
        // starts at 2.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_sheba, 2);
        sViewsWithIds.put(R.id.txt_amount_title, 3);
        sViewsWithIds.put(R.id.layout_amount_destination, 4);
        sViewsWithIds.put(R.id.ibutton_mic_cart_number, 5);
        sViewsWithIds.put(R.id.input_card, 6);
        sViewsWithIds.put(R.id.edt_cart_number, 7);
        sViewsWithIds.put(R.id.ibutton_submit_Sheba_info, 8);
        sViewsWithIds.put(R.id.ibtn_mic, 9);
        sViewsWithIds.put(R.id.rel_voice_record, 10);
        sViewsWithIds.put(R.id.recorder_gif, 11);
        sViewsWithIds.put(R.id.progressBar1, 12);
    }

    public CardShebaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CardShebaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts local observable fields, with the toolbar as field 0. Each cast must match
        // the layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.santalu.maskedittext.MaskEditText) bindings[7]
            , (android.widget.ToggleButton) bindings[9]
            , (android.widget.ToggleButton) bindings[5]
            , (android.widget.Button) bindings[8]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (pl.droidsonroids.gif.GifImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.layoutShenaseNational.setTag(null);
        // Routes the toolbar's rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones start value becomes 0x2 and the first
        // pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are clear, it still counts as pending while the
        // toolbar has work, because executeBindings runs the toolbar.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a change of all properties, BR._all, sets bit 0x1; for example, flags of 0x2 become
        // 0x3. Any other change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the toolbar runs, so requests made during the pass set
            // bits for the next one.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
