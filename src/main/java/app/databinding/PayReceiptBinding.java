/*
 * Binds a layout whose only live content is an included toolbar; every other view is simply cast
 * and handed to the superclass. mapBindings fills 34 slots: slot 1 holds the toolbar binding,
 * included inside the view at slot 0, and slots 2 to 33 hold the views listed by id. The toolbar
 * is registered as a contained binding under local field 0, so its changes come back through
 * onFieldChange. Invalidation, pending checks, the lifecycle owner and execution are all forwarded
 * to it. The two dirty bits only record that a pass is pending, since executeBindings writes no
 * views of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.R;
import com.evdaza.preLogin.BR;

public class PayReceiptBinding extends CheckInfoBinding {
    /**
     * Sized to the same 34 slots given to mapBindings. The include entry places the
     * priamry_toolbar layout inside slot 0 and stores its binding at slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(34);

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"priamry_toolbar"}, new int[]{1}, new int[]{R.layout.priamry_toolbar});
        // Each view found by id gets a fixed slot from 2 to 33. The constructor reads the views
        // back by these exact numbers, so adding or moving a view means changing both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_header_receipt, 2);
        sViewsWithIds.put(R.id.ibutton_return, 3);
        sViewsWithIds.put(R.id.ibutton_help, 4);
        sViewsWithIds.put(R.id.layout_type_pay, 5);
        sViewsWithIds.put(R.id.txt_cart_title_balance, 6);
        sViewsWithIds.put(R.id.receipt_img, 7);
        sViewsWithIds.put(R.id.txt_title, 8);
        sViewsWithIds.put(R.id.layout_input_amount, 9);
        sViewsWithIds.put(R.id.ibutton_mic_amount, 10);
        sViewsWithIds.put(R.id.input_amount, 11);
        sViewsWithIds.put(R.id.edt_amount, 12);
        sViewsWithIds.put(R.id.layout_date, 13);
        sViewsWithIds.put(R.id.relative_date, 14);
        sViewsWithIds.put(R.id.txt_date, 15);
        sViewsWithIds.put(R.id.txt_check_date, 16);
        sViewsWithIds.put(R.id.layout_input_desc, 17);
        sViewsWithIds.put(R.id.input_desc, 18);
        sViewsWithIds.put(R.id.edt_check_desc, 19);
        sViewsWithIds.put(R.id.txt_person_title, 20);
        sViewsWithIds.put(R.id.layout_type, 21);
        sViewsWithIds.put(R.id.relative_spinner, 22);
        sViewsWithIds.put(R.id.spinner_cart, 23);
        sViewsWithIds.put(R.id.txt_check_type, 24);
        sViewsWithIds.put(R.id.layout_person_recieve, 25);
        sViewsWithIds.put(R.id.input_recive, 26);
        sViewsWithIds.put(R.id.edt_person_recieve, 27);
        sViewsWithIds.put(R.id.img_add_reciever, 28);
        sViewsWithIds.put(R.id.relative_reciever, 29);
        sViewsWithIds.put(R.id.input_name, 30);
        sViewsWithIds.put(R.id.edt_name, 31);
        sViewsWithIds.put(R.id.btn_reciever, 32);
        sViewsWithIds.put(R.id.btn_submit, 33);
    }

    // 0x1 toolbar changed, 0x2 full rebind
    private long mDirtyFlags = -1L;

    public PayReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private PayReceiptBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves local field id 0 for the toolbar binding. Arguments
        // follow the superclass parameter order, not slot order.
        super(
                bindingComponent,
                root,
                1,
                (AppCompatButton) bindings[32],
                (AppCompatButton) bindings[33],
                (EditText) bindings[12],
                (EditText) bindings[19],
                (EditText) bindings[31],
                (AppCompatEditText) bindings[27],
                (ImageButton) bindings[4],
                (ToggleButton) bindings[10],
                (ImageButton) bindings[3],
                (ImageView) bindings[28],
                (CustomTextInputLayout) bindings[11],
                (CustomTextInputLayout) bindings[18],
                (CustomTextInputLayout) bindings[30],
                (CustomTextInputLayout) bindings[26],
                (LinearLayout) bindings[13],
                (RelativeLayout) bindings[2],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[17],
                (RelativeLayout) bindings[0],
                (RelativeLayout) bindings[25],
                (LinearLayout) bindings[21],
                (RelativeLayout) bindings[5],
                (ImageView) bindings[7],
                (RelativeLayout) bindings[14],
                (RelativeLayout) bindings[29],
                (RelativeLayout) bindings[22],
                (Spinner) bindings[23],
                (PrimaryToolbarBinding) bindings[1],
                (TextView) bindings[6],
                (AppCompatTextView) bindings[24],
                (AppCompatTextView) bindings[16],
                (TextView) bindings[15],
                (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[8]);
        // Clears the tag on cvvLayout. setContainedBinding then links the toolbar as a child
        // binding before setRootTag marks the root.
        this.cvvLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x2, replacing the all-ones starting value. It also invalidates the
            // toolbar so both are rebound in the same pass.
            mDirtyFlags = 0x2L;
        }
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
        // Pending work in the toolbar alone also counts, even when this binding's own flags are
        // zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to the toolbar, so any lifecycle-aware values inside it follow the
        // same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variable id without storing anything, since there is no variable
        // field here to store into.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onToolbarFieldChange((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onToolbarFieldChange(PrimaryToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks 0x1. For any other field id this returns false and nothing is
            // marked.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears both bits without writing any view, then runs the toolbar's pending bindings
        // through executeBindingsOn.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
