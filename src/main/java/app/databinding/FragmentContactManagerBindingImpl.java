/*
 * Concrete binding for fragment_contact_manager that finds its views and two included bar layouts
 * once, passes them to the parent, and relays the data-binding cycle to those includes. It keeps
 * three dirty bits: one per include, raised when that include reports BR._all, and one set by
 * invalidateAll. invalidateAll and executeBindings act on its own flags and then forward to
 * incSearchBar and incBar, and hasPendingBindings is true if either layer has work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.R;
import com.evdaza.preLogin.BR;

public class FragmentContactManagerBindingImpl extends FragmentContactManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Both includes sit inside the view in slot 1; def_search_bar fills slot 2 and search_bar
        // fills slot 3. Slots 4 to 11 come from the id map below, so the twelve slots are the
        // root, the include parent, two includes and eight ids.
        sIncludes.setIncludes(1, 
            new String[] {"def_search_bar", "search_bar"},
            new int[] {2, 3},
            new int[] {com.evdaza.preLogin.R.layout.def_search_bar,  com.evdaza.preLogin.R.layout.search_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_layout_change_cart, 4);
        sViewsWithIds.put(R.id.layout_cart_box, 5);
        sViewsWithIds.put(R.id.layout_search, 6);
        sViewsWithIds.put(R.id.img_search, 7);
        sViewsWithIds.put(R.id.edt_search, 8);
        sViewsWithIds.put(R.id.txt_not_available_contact, 9);
        sViewsWithIds.put(R.id.recycler, 10);
        sViewsWithIds.put(R.id.fab_add_contact, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentContactManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentContactManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 gives one observed slot per include, matching cases 0 and 1
        // of onFieldChange; slot 3 goes to incBar and slot 2 to incSearchBar.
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
        // changeCartLayout is slot 1, which has no id entry, so its tag is cleared here as the
        // root's is below.
        this.changeCartLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers both includes as contained in this binding before invalidateAll, which calls
        // into each of them.
        setContainedBinding(this.incBar);
        setContainedBinding(this.incSearchBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit with no include behind it; bits 0x1 and 0x2 stay clear because
                // each include is invalidated directly next.
                mDirtyFlags = 0x4L;
        }
        incSearchBar.invalidateAll();
        incBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; an include with pending work also counts, so a change
        // inside either bar keeps this binding pending.
        if (incSearchBar.hasPendingBindings()) {
            return true;
        }
        if (incBar.hasPendingBindings()) {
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
                // Field 0 is the SearchBarBinding from slot 3 (incBar); onChangeDefSearchBar sets
                // bit 0x1 for it.
                return onChangeDefSearchBar((app.databinding.SearchBarBinding) object, fieldId);
            case 1 :
                // Field 1 is the DefSearchBarBinding from slot 2 (incSearchBar). A change to it sets
                // bit 0x2.
                return onChangeSearchBar((app.databinding.DefSearchBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefSearchBar(app.databinding.SearchBarBinding DefSearchBar, int fieldId) {
        switch (fieldId) {
            // Only BR._all counts as a change. Other field ids return false and request no
            // rebind.
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeSearchBar(app.databinding.DefSearchBarBinding SearchBar, int fieldId) {
        switch (fieldId) {
            case BR._all :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No bound expressions of its own, so clearing the flags is all that happens locally
            // before each include runs its pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(incSearchBar);
        executeBindingsOn(incBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so both includes use the same lifecycle as this binding.
        this.incSearchBar.setLifecycleOwner(lifecycleOwner);
        this.incBar.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): incBar
        flag 1 (0x2L): incSearchBar
        flag 2 (0x4L): null
    flag mapping end*/
}
