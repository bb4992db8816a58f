/*
 * Connects the bill-payment layout to the view fields of its parent binding class and keeps one
 * nested toolbar binding in step with it. Construction maps the inflated tree into 28 slots, using
 * the id table for plain views and the include table for the toolbar. It then hands the typed
 * views to the superclass and schedules a first bind. Pending work is tracked in mDirtyFlags under
 * the instance lock: change callbacks and invalidation set bits, hasPendingBindings reads them,
 * and executeBindings clears them. executeBindings sets no view values itself, so each pass only
 * runs the toolbar's bindings, and invalidation and the lifecycle owner are forwarded to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;
import com.santalu.maskedittext.MaskEditText;

import pl.droidsonroids.gif.GifImageView;

public class BillPayBinding extends PhoneBillBinding {

    /**
     * Holds the single include: the view in slot 1 contains the priamry_toolbar layout, whose
     * binding is placed in slot 2. The 28 here must equal the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps each view that is found by id rather than by tag to its slot, 3 through 27. With slot 0
     * as the view kept in mboundView0 and slots 1 and 2 filled by the include entry, all 28 slots
     * are covered.
     */
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0x1 records a change reported by the included toolbar and bit 0x2 a full invalidation.
     * Starting at -1 sets every bit, so the binding reports pending work until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        INCLUDES.setIncludes(1, new String[] {"priamry_toolbar"}, new int[] {2}, new int[] {R.layout.priamry_toolbar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.layout_type_box_wallet, 3);
        VIEW_ID_MAP.put(R.id.txt_cart, 4);
        VIEW_ID_MAP.put(R.id.layout_box_info_cart, 5);
        VIEW_ID_MAP.put(R.id.layout_cart, 6);
        VIEW_ID_MAP.put(R.id.img_wallet_pay, 7);
        VIEW_ID_MAP.put(R.id.txt_balance_wallet_title, 8);
        VIEW_ID_MAP.put(R.id.txt_balance_wallet, 9);
        VIEW_ID_MAP.put(R.id.txt_rial, 10);
        VIEW_ID_MAP.put(R.id.img_cart_pay, 11);
        VIEW_ID_MAP.put(R.id.txt_cart_title, 12);
        VIEW_ID_MAP.put(R.id.txt_cart_number, 13);
        VIEW_ID_MAP.put(R.id.img_change_cart, 14);
        VIEW_ID_MAP.put(R.id.layout_input_phone_number, 15);
        VIEW_ID_MAP.put(R.id.txt_phone_number_title, 16);
        VIEW_ID_MAP.put(R.id.ibutton_mic_phone_number, 17);
        VIEW_ID_MAP.put(R.id.input_phone, 18);
        VIEW_ID_MAP.put(R.id.edt_phone_number, 19);
        VIEW_ID_MAP.put(R.id.layout_input_midterm, 20);
        VIEW_ID_MAP.put(R.id.txt_type_bill_title, 21);
        VIEW_ID_MAP.put(R.id.midterm, 22);
        VIEW_ID_MAP.put(R.id.txt_type_error, 23);
        VIEW_ID_MAP.put(R.id.ibutton_submit_bill_info_phone, 24);
        VIEW_ID_MAP.put(R.id.rel_voice_record, 25);
        VIEW_ID_MAP.put(R.id.recorder_gif, 26);
        VIEW_ID_MAP.put(R.id.progressBar1, 27);
    }

    public BillPayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the 28 slots. A view absent from the layout
        // leaves its slot null, and a view of another type makes the matching cast in the private
        // constructor throw ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_ID_MAP));
    }

    private BillPayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which gives onFieldChange its single
        // slot 0. Each cast takes the slot meant for that parameter, so the order must follow the
        // superclass constructor exactly.
        super(
                bindingComponent,
                root,
                1,
                (MaskEditText)bindings[19],
                (ToggleButton)bindings[17],
                (Button)bindings[24],
                (ImageView)bindings[11],
                (ImageButton)bindings[14],
                (ImageView)bindings[7],
                (CustomTextInputLayout)bindings[18],
                (RelativeLayout)bindings[5],
                (RelativeLayout)bindings[6],
                (RelativeLayout)bindings[1],
                (RelativeLayout)bindings[20],
                (RelativeLayout)bindings[15],
                (RelativeLayout)bindings[3],
                (Spinner)bindings[22],
                (ProgressBar)bindings[27],
                (GifImageView)bindings[26],
                (RelativeLayout)bindings[25],
                (PrimaryToolbarBinding)bindings[2],
                (TextView)bindings[9],
                (TextView)bindings[8],
                (TextView)bindings[4],
                (TextView)bindings[13],
                (TextView)bindings[12],
                (TextView)bindings[16],
                (TextView)bindings[10],
                (TextView)bindings[21],
                (AppCompatTextView)bindings[23]
        );
        // Clears the tag that mapBindings used to locate this view, now that a direct reference is
        // held.
        this.thirdRowLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding as the toolbar binding's container, so rebind requests raised
        // inside the toolbar reach this binding.
        setContainedBinding(this.includedToolbar);
        // Stores this binding on the root view, so a later lookup on the same view returns this
        // instance instead of binding again.
        setRootTag(root);
        // Runs last so that every field above is set before the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit. Nothing is lost, because
                // executeBindings does not look at which bits are set.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own views are refreshed on the next pass.
        this.includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock after this binding's own flags, so a pending change in the
        // toolbar still reports true when this binding is clean.
        if (this.includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id and keeps no value, so calling it changes no view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the included toolbar, the only local field tracked here. Any other
                // slot falls through and reports no change.
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true to ask for a rebind.
        // A single-property id returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData observed by the toolbar follows the same owner as this
        // layout.
        this.includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the nested pass. A change raised during that pass therefore
            // sets a fresh bit and leads to another rebind rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings right away. This binding has no view values of its
        // own to set.
        executeBindingsOn(includedToolbar);
    }
}
