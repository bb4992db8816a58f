/*
 * Builds the binding for a layout whose views are found by id and stored in a 24-slot array, with
 * one included toolbar layout held at slot 2 inside the container at slot 1. The public
 * constructor fills the array through mapBindings, hands each typed view to the superclass in the
 * order that constructor expects, and then requests the first rebind. One long of dirty bits,
 * guarded by synchronized(this), is set by invalidateAll and onChangeToolbar and cleared by
 * executeBindings, which then runs the toolbar child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public class BillCartBinding extends FragmentBillInfoBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // 24 is the total number of slots, indices 0 to 23. setIncludes records that the view at
        // index 1 holds an include of priamry_toolbar, and that include's binding is placed at
        // index 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(24);
        includedLayouts.setIncludes(1,
                new String[] {"priamry_toolbar"},
                new int[] {2},
                new int[] {R.layout.priamry_toolbar});
        viewsWithIds = new SparseIntArray();
        // Each put maps a view id to its slot in the bindings array. For example, edt_bill_id
        // lands at bindings[18], which the private constructor casts to AutoCompleteTextView and
        // passes first.
        viewsWithIds.put(R.id.layout_type_box_wallet, 3);
        viewsWithIds.put(R.id.txt_cart, 4);
        viewsWithIds.put(R.id.layout_box_info_cart, 5);
        viewsWithIds.put(R.id.layout_cart, 6);
        viewsWithIds.put(R.id.img_wallet_pay, 7);
        viewsWithIds.put(R.id.txt_balance_wallet_title, 8);
        viewsWithIds.put(R.id.txt_balance_wallet, 9);
        viewsWithIds.put(R.id.txt_rial, 10);
        viewsWithIds.put(R.id.img_cart_pay, 11);
        viewsWithIds.put(R.id.txt_cart_title, 12);
        viewsWithIds.put(R.id.txt_cart_number, 13);
        viewsWithIds.put(R.id.img_change_cart, 14);
        viewsWithIds.put(R.id.linear, 15);
        viewsWithIds.put(R.id.layout_input_bill_id, 16);
        viewsWithIds.put(R.id.ibutton_mic_bill_id, 17);
        viewsWithIds.put(R.id.edt_bill_id, 18);
        viewsWithIds.put(R.id.txt_type_error, 19);
        viewsWithIds.put(R.id.ibutton_submit_bill_info_abfa, 20);
        viewsWithIds.put(R.id.rel_voice_record, 21);
        viewsWithIds.put(R.id.recorder_gif, 22);
        viewsWithIds.put(R.id.progressBar1, 23);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bit 0 marks a change reported by the toolbar binding and bit 1 marks a full invalidation.
     * Starting at -1L sets every bit until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;

    public BillCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }
    private BillCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single field id 0 handled in
        // onFieldChange. The order of the casts must match the superclass constructor's
        // parameters, or the casts fail.
        super(bindingComponent, root, 1
            , (AutoCompleteTextView) bindings[18]
            , (ToggleButton) bindings[17]
            , (AppCompatButton) bindings[20]
            , (ImageView) bindings[11]
            , (ImageButton) bindings[14]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[16]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[15]
            , (ProgressBar) bindings[23]
            , (GifImageView) bindings[22]
            , (RelativeLayout) bindings[21]
            , (PrimaryToolbarBinding) bindings[2]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (AppCompatTextView) bindings[19]
            );
        this.billLayoutThree.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one so that its rebind requests pass through this
        // parent. setRootTag then stores this binding on root so that a later lookup on the same
        // view finds it.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only the all-fields notification sets bit 0 and returns true. Any other toolbar field id
        // leaves the flags untouched and returns false.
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
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the child runs, so a toolbar change that arrives during
            // the child's pass sets bit 0 again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
