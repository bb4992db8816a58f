/*
 * Concrete binding for a card-style layout whose root is a CoordinatorLayout. It passes eight
 * found views to its NetAlertDialogBinding superclass. The static table maps view ids to slots 1
 * to 8 of a nine-slot array filled by mapBindings, and slot 0 holds the root. No variables or
 * observed fields exist, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardLayoutBinding extends NetAlertDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number here must match the bindings[] index read in the private constructor.
        // For example, card_container is stored at 1 and read back as the RelativeLayout argument.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.card_container, 1);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.card_login, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_title, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_desc, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_retry, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_confirm, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_exit, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.fab_icon, 8);
    }

    public CardLayoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns 9 entries: index 0 is the root, and 1
        // to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: slot 6
        // (btn_confirm) goes first and slot 3 (txt_title) last. The 0 means no observed local
        // fields.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the layout marker that mapBindings relied on; setRootTag then attaches this
        // binding to the root view instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so the first executeBindings runs even
        // though there is nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        // With no observed fields there is nothing to react to, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags under the lock; no view receives a value here.
            mDirtyFlags = 0;
        }
    }
}
