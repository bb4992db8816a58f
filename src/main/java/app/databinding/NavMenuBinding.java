/*
 * Maps the views of a layout with no includes onto NavHeaderMainBinding's fields, and keeps a
 * private reference to the root RelativeLayout. mapBindings fills 25 slots from sViewsWithIds, and
 * the private constructor casts them into the superclass. The dirty-flag methods only track
 * whether a pass is owed. With no variables, observed fields or child bindings, executeBindings
 * just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NavMenuBinding extends NavHeaderMainBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The layout has no include, so mapBindings gets a null include table.
        sIncludes = null;
        // Ids take slots 1 to 24; slot 0 is the root, which mapBindings fills without an id entry.
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_header_menu, 1);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_profile, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_titile_name, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_phone_number, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_manage_cart, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_manager, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_manager, 7);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_manage_contact, 8);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_manage_contact, 9);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_manage_contact, 10);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_history_transaction, 11);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_history_transaction, 12);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_history_transaction, 13);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_change_password, 14);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_change_password, 15);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_change_password, 16);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_order, 17);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_order, 18);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_support, 19);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_support, 20);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_support, 21);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.layout_exit, 22);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_exit, 23);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_exit, 24);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NavMenuBinding(@Nullable
    final androidx.databinding.DataBindingComponent bindingComponent, @NonNull
    final View root) {
        // 25 covers the root plus the 24 views with ids; the highest slot, 24 (txt_exit), sets the
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private NavMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-field slots are reserved, which matches the empty switch in onFieldChange.
        // Casts must match the layout: for example, slot 2 (img_profile) must be a
        // CircleImageView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            );
        // The superclass has no field for the root, so it is kept here.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's plain tag; setRootTag below then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit: 0x1 means one pass is owed.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is non-zero only between an invalidateAll call and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable
    Object variable)  {
        // No variables are declared: any id is accepted and true is returned without storing
        // anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable
    Object object, int fieldId) {
        // There are no cases, because with zero field slots no change is reported; false means no
        // rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass. No view is written, and hasPendingBindings
            // returns false once this has run.
            mDirtyFlags = 0;
        }
    }
}
