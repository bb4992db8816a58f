/*
 * Maps the views of a layout, including an included toolbar layout, onto the typed fields of its
 * superclass FragmentBalanceBinding. The static tables tell mapBindings which of 26 array slots
 * each view with an id, and the toolbar binding, land in; the private constructor then casts each
 * slot into the superclass fields. No data variables are bound. The only state is mDirtyFlags:
 * invalidateAll and onChangeToolbar set it, hasPendingBindings reads it, and executeBindings
 * clears it and then runs the toolbar binding's own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardPasswordBinding extends FragmentBalanceBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // One entry per binding slot, so this count must equal the 26 passed to mapBindings in the
        // constructor.
        sIncludes = new IncludedLayouts(26);
        // The included layout is a child of the view in slot 1, and its binding is stored in slot
        // 2. These indices must agree with the cast list in the private constructor, or the cast
        // to PrimaryToolbarBinding fails.
        sIncludes.setIncludes(1, new String[]{"priamry_toolbar"}, new int[]{2}, new int[]{com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Each view with an id gets a fixed slot from 3 to 25. Slots 0 to 2 are already taken by
        // the root, the include's parent and the toolbar binding, so no id here may reuse them.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_password, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_balance_info, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 24);
        // Slot 25 is the highest, which is why mapBindings is asked for 26 entries.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 25);
    }

    // dirty flags: 0x1 toolbar changed, 0x2 rebind all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CardPasswordBinding(@Nullable
    final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    final View root) {
        // mapBindings walks the view tree once and fills a 26-entry array. Slot 0 holds the root,
        // slot 2 the toolbar binding, and the remaining slots are filled by id from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private CardPasswordBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for the toolbar as localFieldId 0 in
        // onFieldChange. Each cast below must match the real view class in the layout, or
        // construction throws ClassCastException. For example, slot 13, mapped from edt_cvv2, must
        // be an AppCompatEditText.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ToggleButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[12]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.deepan.pieprogress.PieProgress) bindings[20]
            , (android.widget.ProgressBar) bindings[25]
            , (pl.droidsonroids.gif.GifImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (PrimaryToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the plain tags on these two views once the bindings array has been filled, so the
        // layout's tags do not stay on them.
        this.layoutCvv2.setTag(null);
        this.layoutProgress.setTag(null);
        setContainedBinding(this.toolbarBinding);
        // Links the root view back to this binding, so a later bind on the same root finds this
        // instance instead of creating a new one.
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and queues the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: 0x2 alone stands for a full pass and drops any
                // toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full pass of this binding also re-runs the included
        // toolbar.
        toolbarBinding.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock first, and the toolbar is only asked when they are
        // zero. For example, right after invalidateAll mDirtyFlags is 0x2, so this returns true
        // without consulting the toolbar.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable
    Object variable)  {
        // No variables are declared, so any id is accepted, nothing is stored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar follows the same lifecycle owner.
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable
    Object object, int fieldId) {
        // Only slot 0, the toolbar, is observed; any other localFieldId falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A true result tells the caller that a rebind is needed.
     */
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only BR._all sets a dirty bit. Any other field id returns false and schedules no
        // rebind.
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized(this) {
                // ORs in the toolbar bit and keeps any pending full pass: 0x2 | 0x1 gives 0x3.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar runs, so a change reported while it executes sets a fresh
            // bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Only the toolbar binding is executed; no view of this layout is written here.
        executeBindingsOn(toolbarBinding);
    }
}
