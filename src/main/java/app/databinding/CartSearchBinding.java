/*
 * Binds a layout that holds two included layouts, a default search bar and a search bar, next to
 * plain views found by id. The static tables tell mapBindings which of 12 slots each view lands
 * in. The constructor casts those slots into the superclass fields, clears the view tags,
 * registers both nested bindings and schedules a first rebind. Dirty state lives in mDirtyFlags:
 * invalidateAll and the change callbacks set bits, hasPendingBindings reads them along with the
 * nested bindings' state, and executeBindings clears them and runs the nested bindings. No
 * variables are bound, so a rebind only passes work on to the two includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CartSearchBinding extends CardChangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 is the total slot count: 0 is the root, 1 the container of the includes, 2 and 3 the
        // includes, and 4 to 11 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit under the view in slot 1. "def_search_bar" fills slot 2 and
        // "search_bar" fills slot 3. The constructor casts slot 2 to DefSearchBarBinding and slot 3
        // to SearchBarBinding, so swapping the names breaks those casts.
        sIncludes.setIncludes(1, 
            new String[] {"def_search_bar", "search_bar"},
            new int[] {2, 3},
            new int[] {com.evdaza.preLogin.R.layout.def_search_bar,
                com.evdaza.preLogin.R.layout.search_bar});
        // Each id maps to the slot the constructor reads. For example, R.id.recycler goes to slot
        // 10, which is cast to RecyclerView, so renumbering here needs the same change in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.view_layout_change_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_cart_box, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_search, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_search, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.edt_search, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_not_available_cart, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.recycler, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.fab_add_cart, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Nested bindings are given the owner one by one; otherwise the includes would run with no
        // lifecycle owner of their own.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    public CartSearchBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 12 entries filled from the
        // static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CartSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one for each observed nested binding, matching cases 0 and 1
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.EditText) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (app.databinding.SearchBarBinding) bindings[3]
            , (app.databinding.DefSearchBarBinding) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.view.View) bindings[4]
            );
        // These views carry marker tags used only to find them during mapping, so the tags are
        // cleared once mapping is done.
        this.rootContainer.setTag(null);
        this.rootView = (android.widget.RelativeLayout) bindings[0];
        this.rootView.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.includedBinding);
        // Stores this binding on the root view so a later lookup on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit. The nested bindings are invalidated just below, so
                // bits 0 and 1 are not needed here.
                mDirtyFlags = 0x4L;
        }
        includedBinding.invalidateAll();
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
        // This binding's lock is released before each nested binding is asked, since they take
        // their own locks.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 match the field count of 2 given to the superclass; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onToolbarBinding((app.databinding.SearchBarBinding) object, fieldId);
            case 1 :
                return onIncludeBinding((app.databinding.DefSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarBinding(app.databinding.SearchBarBinding ToolbarBinding, int fieldId) {
        // Only a change to BR._all marks the toolbar bit. Other property changes return false
        // and trigger no rebind.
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
            // Flags are cleared before the nested bindings run, so a change raised during that
            // work sets a fresh bit and asks for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedBinding);
        executeBindingsOn(toolbarBinding);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }
    /**
     * Same rule as onToolbarBinding but sets bit 1; for example, flags 0x4 become 0x6 after a
     * BR._all change.
     */
    private boolean onIncludeBinding(app.databinding.DefSearchBarBinding IncludeBinding, int fieldId) {
        if (fieldId == com.evdaza.preLogin.BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    // bit 0: toolbar binding, bit 1: included binding, bit 2: whole layout
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
