/*
 * Connects one inflated view tree to its binding fields: a static table assigns each view a slot
 * in a 48-entry array, the constructor collects the views into that array and passes them by slot
 * to the parent class, and it links the included toolbar binding as a child. No variables are
 * bound, so the only binding work is the toolbar's. Bits in mDirtyFlags mark pending work;
 * invalidateAll and toolbar change events set them, requestRebind schedules executeBindings, and
 * executeBindings clears them and runs the toolbar's own pending bindings. Changing a slot number
 * means changing both the table and the matching cast in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class TopupFormBindingImpl extends TopupBinding {

    /**
     * Describes layouts pulled in with include tags, so mapBindings inflates them as bindings of
     * their own instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views reached by id; for example edt_amount goes to slot
     * 18, which the constructor casts to EditText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 48 equals the slot count passed to mapBindings: slot 0 is the root, 1 the view holding
        // the include, 2 the toolbar binding, and 3 to 47 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // The toolbar layout is included inside the view in slot 1, and its binding goes to slot
        // 2. The constructor casts bindings[2] to PrimaryToolbarBinding, so moving either index
        // breaks that cast.
        sIncludes.setIncludes(1, 
            new String[] {"priamry_toolbar"},
            new int[] {2},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        // Each slot number here must be unique and lie between 3 and 47, since slots 0 to 2 are
        // taken and the array holds 48 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_type_box_wallet, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_box_info_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_wallet_pay, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet_title, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_balance_wallet, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_rial, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_pay, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_title, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_cart, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_amount, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_amount_topup, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_amount, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_amount, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_amount, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_charity, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mci, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mtn, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_rightel, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_operator_check, 24);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_destination, 25);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_phone_number, 26);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_phone_number, 27);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_phone_number, 28);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_phone_number, 29);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_contact, 30);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_cvv2, 31);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_input_cvv2, 32);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_mic_cvv2, 33);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_cvv2, 34);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_cvv2, 35);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.line_phone_number, 36);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_dynamic_second_password, 37);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.input_second_pass, 38);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_second_password, 39);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_dynamic_second_password, 40);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.linear_progress, 41);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.pieProgress, 42);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.dynamic_password_text, 43);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.ibutton_submit_transfer_info, 44);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.rel_voice_record, 45);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recorder_gif, 46);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.progressBar1, 47);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * The chained call lets mapBindings walk the tree once and build the array before super runs,
     * which a local variable could not do in a constructor.
     */
    public TopupFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private TopupFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: the toolbar is the single observed field, with local id 0 as
        // handled in onFieldChange. Arguments are positional, so each cast must match both the
        // view type in that slot and the parent's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[43]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[35]
            , (android.widget.AutoCompleteTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[39]
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ToggleButton) bindings[16]
            , (android.widget.ToggleButton) bindings[33]
            , (android.widget.ToggleButton) bindings[27]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[44]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[17]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[34]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[28]
            , (com.evdaza.bank.helper.component.CustomTextInputLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[36]
            , (android.widget.RelativeLayout) bindings[41]
            , (com.deepan.pieprogress.PieProgress) bindings[42]
            , (android.widget.ProgressBar) bindings[47]
            , (pl.droidsonroids.gif.GifImageView) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (PrimaryToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tag the library uses to locate this view during mapping, leaving the tag free
        // once the view is bound.
        this.layout4.setTag(null);
        // Slot 0 holds the root view; its tag is cleared for the same reason.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding so the toolbar's updates are
        // driven from here.
        setContainedBinding(this.toolbar);
        // Tags the root view so the binding can later be found from the view itself.
        setRootTag(root);
        // Schedules the first bind; it has to come last, after every field above is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its dirty bits in its own binding, so it needs its own call;
        // requestRebind then schedules executeBindings.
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
                return true;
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
    /**
     * Only a change to all properties (BR._all) sets flag 0 (0x1) and returns true; a change of a
     * single property returns false and leaves the flags as they are.
     */
    private boolean onToolbarChanged(PrimaryToolbarBinding toolbar, int fieldId) {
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
            mDirtyFlags = 0;
        }
        // There are no bindings of its own to apply; only the toolbar's pending bindings run here.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
