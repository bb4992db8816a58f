/*
 * Binds the views of the pay-bill screen to the fields declared by FragmentPayBillBinding and
 * keeps one included toolbar binding in step with it. The public constructor runs
 * ViewDataBinding.mapBindings with the static tables to fill an array of view slots. The private
 * constructor then casts each slot into the superclass fields. No variables are bound, so the flag
 * methods only track whether this binding or the toolbar has work pending, and executeBindings
 * clears the flags and hands off to the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public class BillPaymentBinding extends FragmentPayBillBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(31);
        // The view in slot 1 hosts the priamry_toolbar layout, and its binding lands in slot 2.
        // The constructor casts slot 2 to PrimaryToolbarBinding, so these numbers must stay
        // aligned with it.
        includedLayouts.setIncludes(1,
                new String[]{"priamry_toolbar"},
                new int[]{2},
                new int[]{R.layout.priamry_toolbar});
        // Maps view ids to slots 3 through 30. Slot 0 is the root and slots 1 and 2 come from the
        // include. Adding a view means adding an id here, raising 31 both in IncludedLayouts and
        // in mapBindings, and passing the new slot to the constructor.
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.layout_type_box_wallet, 3);
        viewIdToIndex.put(R.id.txt_cart, 4);
        viewIdToIndex.put(R.id.layout_box_info_cart, 5);
        viewIdToIndex.put(R.id.layout_cart, 6);
        viewIdToIndex.put(R.id.img_wallet_pay, 7);
        viewIdToIndex.put(R.id.txt_balance_wallet_title, 8);
        viewIdToIndex.put(R.id.txt_balance_wallet, 9);
        viewIdToIndex.put(R.id.txt_rial, 10);
        viewIdToIndex.put(R.id.img_cart_pay, 11);
        viewIdToIndex.put(R.id.txt_cart_title, 12);
        viewIdToIndex.put(R.id.txt_cart_number, 13);
        viewIdToIndex.put(R.id.img_change_cart, 14);
        viewIdToIndex.put(R.id.layout_input_insurance_id_manual, 15);
        viewIdToIndex.put(R.id.txt_bill_id_tamin, 16);
        viewIdToIndex.put(R.id.layout_input_tamin_bill_id, 17);
        viewIdToIndex.put(R.id.ibutton_mic_bill_id_manual, 18);
        viewIdToIndex.put(R.id.input_bill, 19);
        viewIdToIndex.put(R.id.edt_bill_id, 20);
        viewIdToIndex.put(R.id.line_amount, 21);
        viewIdToIndex.put(R.id.layout_amount, 22);
        viewIdToIndex.put(R.id.txt_amount_tamin, 23);
        viewIdToIndex.put(R.id.ibutton_mic_payment_id_manual, 24);
        viewIdToIndex.put(R.id.input_payment, 25);
        viewIdToIndex.put(R.id.edt_payment_id, 26);
        viewIdToIndex.put(R.id.ibutton_submit_pay, 27);
        viewIdToIndex.put(R.id.rel_voice_record, 28);
        viewIdToIndex.put(R.id.recorder_gif, 29);
        viewIdToIndex.put(R.id.progressBar1, 30);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 0 marks a toolbar change and bit 1 a full invalidation. The starting value of -1 sets
     * every bit, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BillPaymentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, viewIdToIndex));
    }

    private BillPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent,
                               View root,
                               Object[] bindings) {
        // The 1 is the number of observed local fields, and the toolbar is field 0 in
        // onFieldChange. Argument order must match the superclass parameters. For example, id
        // edt_bill_id maps to slot 20, which is passed first as an AutoCompleteTextView.
        super(bindingComponent, root, 1
                , (AutoCompleteTextView) bindings[20]
                , (AutoCompleteTextView) bindings[26]
                , (ToggleButton) bindings[18]
                , (ToggleButton) bindings[24]
                , (AppCompatButton) bindings[27]
                , (ImageView) bindings[11]
                , (ImageButton) bindings[14]
                , (ImageView) bindings[7]
                , (CustomTextInputLayout) bindings[19]
                , (CustomTextInputLayout) bindings[25]
                , (RelativeLayout) bindings[22]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (RelativeLayout) bindings[15]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[3]
                , (View) bindings[21]
                , (ProgressBar) bindings[30]
                , (GifImageView) bindings[29]
                , (RelativeLayout) bindings[28]
                , (PrimaryToolbarBinding) bindings[2]
                , (TextView) bindings[23]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[16]
                , (TextView) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
        );
        this.fourthRow.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this object the toolbar's containing binding, which links the toolbar's rebinding
        // to this one.
        setContainedBinding(this.toolbarBinding);

        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, because hasPendingBindings checks its pending state
        // separately.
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
        // The layout declares no variables: the id and value are ignored and true is returned for
        // every call.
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
        // returns false and leaves the flags unchanged.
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
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the toolbar runs, so a bit set during the
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
}
