/*
 * Binds the add-card screen's layout by resolving its 23 tagged views, including one included
 * toolbar layout, into the typed fields declared by CardRegisterBinding. It also keeps the
 * toolbar's own binding in step with this one. The static tables tell mapBindings where each view
 * lands in the bindings array, and the private constructor passes those slots on to the
 * superclass. mDirtyFlags records what needs rebinding: invalidateAll, the toolbar change callback
 * and executeBindings set and clear it under the object's lock. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner also pass the same call on to includedToolbar, so both
 * bindings invalidate, report work and follow one owner together.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class AddCardBinding extends CardRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 23 slots of the bindings array; the include registered on slot 0, the root,
        // places the "priamry_toolbar" layout's binding in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] { "priamry_toolbar" },
            new int[] { 1 },
            new int[] { com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Maps each view id to its slot in the bindings array, slots 2 to 22; a slot changed here
        // must match the cast at the same index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cart_name, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cart_name, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_card_name, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cart_name, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cart_name, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cart_number, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cart_number, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_register_card, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cart_number, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cart_number, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_expireDate, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_expire_title, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cart_expire, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.expire_year_cart, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.expire_month_cart, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.slash, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_date_error, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_balance_info, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 22);
    }

    // goes from dummy to real states.
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an Object[23] filled according to the
        // two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private AddCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field, the included toolbar, which reaches
        // onFieldChange as local field 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.santalu.maskedittext.MaskEditText) bindings[10]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.ToggleButton) bindings[3]
            , (android.widget.ToggleButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[4]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[11]
            , (android.widget.ProgressBar) bindings[22]
            , (pl.droidsonroids.gif.GifImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[17]
            , (PrimaryToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[13]
        );
        this.relativeSixth.setTag(null);
        // Registers the toolbar binding as a child so its invalidations come back through
        // onFieldChange.
        setContainedBinding(this.includedToolbar);
        setRootTag(root);
        // Schedules the first binding pass; until this runs, mDirtyFlags keeps its all-ones start
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending toolbar bit is dropped; 0x2 alone is
                // enough for hasPendingBindings to report work.
                mDirtyFlags = 0x2L;
        }
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings is what runs
        // the toolbar's binding.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarFieldChange((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarFieldChange(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1; a change to a single toolbar property
        // returns false and leaves the flags untouched.
        if (fieldId == com.evdaza.preLogin.BR._all) {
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
            // Flags are cleared before the toolbar runs, so an invalidation arriving during that
            // run sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedToolbar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so LiveData bound inside the included toolbar layout is
        // observed against this lifecycle too.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }
}
