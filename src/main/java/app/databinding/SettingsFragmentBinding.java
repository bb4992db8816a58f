/*
 * Connects the settings screen's views to the fields declared by FragmentSettingsBinding and keeps
 * its included toolbar binding in step with it. The constructor maps 21 slots, passes the views to
 * the superclass by position and then invalidates everything. The root in slot 0 also contains the
 * toolbar include, which sits in slot 1. Toolbar change notices arrive as local field 0 and set
 * bit 0x1. Each executeBindings pass clears all bits and rebinds the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsFragmentBinding extends FragmentSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The root in slot 0 is the include's container, so slot 1 holds the toolbar binding.
        sIncludes.setIncludes(0, 
            new String[] {"priamry_toolbar"},
            new int[] {1},
            new int[] {com.evdaza.preLogin.R.layout.priamry_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 20 are views found by id.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.setting_first_title, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_play_voice_layout, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_play_voice_switchbtn, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_play_voice_icon, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_play_voice_view, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_record_layout, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_record_switchbtn, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_record_icon, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_record_view, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.relative_arrange_menu, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_cvv2_icon, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_cvv2_view, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.setting_second_title, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_update_layout, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_update_switchbtn, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_update_icon, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.settings_update_view, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.btn_retry, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_version, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SettingsFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the same slot count given to IncludedLayouts above; both describe one array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order decides which superclass field gets which view. The first argument, slot
        // 19, is the view mapped from btn_retry, and the toolbar binding from slot 1 is passed
        // second to last.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Switch) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.Switch) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Switch) bindings[16]
            , (android.view.View) bindings[18]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that located the root during mapping.
        this.mboundView0.setTag(null);
        // Registering the toolbar makes its notices reach onFieldChange as local field 0.
        setContainedBinding(this.toolbar);
        // Records this binding on the root so that a lookup of the root's binding returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives no view; it only keeps hasPendingBindings true until the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the screen also invalidates the included toolbar.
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
        // Toolbar work still waiting counts as pending for this screen.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and stores nothing.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same lifecycle owner as this screen.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((app.databinding.PrimaryToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onToolbarChanged(app.databinding.PrimaryToolbarBinding Toolbar, int fieldId) {
        // Only a whole-object notice marks bit 0x1; per-property notices are not acted on here.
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
            // The bits are cleared without being read, so every pass does the same single step
            // below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
