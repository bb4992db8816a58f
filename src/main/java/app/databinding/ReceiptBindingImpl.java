/*
 * Binds the balance screen, which has no variables. mapBindings fills 37 slots: the root at 0, the
 * included toolbar's binding at 1 and 35 views found by id at 2 to 36. The constructor hands them
 * to the parent, links the toolbar and invalidates. From then on every binding call is passed on
 * to the toolbar. Invalidation resets it, pending checks include it, the lifecycle owner is shared
 * with it, and executeBindings clears this binding's flags and then runs the toolbar's pending
 * work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

/**
 * Binds fragment_show_balance: slot 0 is the root, slot 1 the included toolbar, the other views are found by id.
 */
public class ReceiptBindingImpl extends ShowBalanceBinding {
    /**
     * Describes the one include, so mapBindings puts a toolbar binding in slot 1 instead of a bare
     * view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the full slot count, the same 37 that mapBindings is given.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        // The include sits under slot 0, the root, and its binding goes into slot 1, using the
        // named toolbar layout.
        sIncludes.setIncludes(0, new String[] {"priamry_toolbar"}, new int[] {1},
            new int[] {R.layout.priamry_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 36 are handed to the parent constructor in ascending order, after slot 1. A
        // slot changed here must change in the casts too.
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.menu_button, 3);
        sViewsWithIds.put(R.id.logo_image, 4);
        sViewsWithIds.put(R.id.layout_relative1, 5);
        sViewsWithIds.put(R.id.layout_relative2, 6);
        sViewsWithIds.put(R.id.layout_relative3, 7);
        sViewsWithIds.put(R.id.layout_relative4, 8);
        sViewsWithIds.put(R.id.share_consequence_rel, 9);
        sViewsWithIds.put(R.id.icon_image, 10);
        sViewsWithIds.put(R.id.separator_view, 11);
        sViewsWithIds.put(R.id.message_consequence_rel, 12);
        sViewsWithIds.put(R.id.label_text1, 13);
        sViewsWithIds.put(R.id.label_text2, 14);
        sViewsWithIds.put(R.id.label_text3, 15);
        sViewsWithIds.put(R.id.label_text4, 16);
        sViewsWithIds.put(R.id.label_text5, 17);
        sViewsWithIds.put(R.id.label_text6, 18);
        sViewsWithIds.put(R.id.label_text7, 19);
        sViewsWithIds.put(R.id.label_text8, 20);
        sViewsWithIds.put(R.id.label_text9, 21);
        sViewsWithIds.put(R.id.label_text10, 22);
        sViewsWithIds.put(R.id.label_text11, 23);
        sViewsWithIds.put(R.id.label_text12, 24);
        sViewsWithIds.put(R.id.label_text13, 25);
        sViewsWithIds.put(R.id.label_text14, 26);
        sViewsWithIds.put(R.id.label_text15, 27);
        sViewsWithIds.put(R.id.label_text16, 28);
        sViewsWithIds.put(R.id.label_text17, 29);
        sViewsWithIds.put(R.id.divider_view1, 30);
        sViewsWithIds.put(R.id.divider_view2, 31);
        sViewsWithIds.put(R.id.divider_view3, 32);
        sViewsWithIds.put(R.id.divider_view4, 33);
        sViewsWithIds.put(R.id.divider_view5, 34);
        sViewsWithIds.put(R.id.divider_view6, 35);
        sViewsWithIds.put(R.id.divider_view7, 36);
    }

    /**
     * The root view is used only to clear its tag.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * All bits are set until invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReceiptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private ReceiptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the toolbar binding, which onFieldChange
        // checks. The toolbar cast, slot 1, comes after slot 12 because the parent takes it at
        // that position.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (app.databinding.PrimaryToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
        );
        // Clears the root's lookup tag now that it is held in a field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so the toolbar's rebind
        // requests are routed through this one.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidate and 0x1 a reported toolbar change. executeBindings
            // clears both.
            mDirtyFlags = 0x2L;
        }
        // The toolbar is reset too, so a full refresh rebinds its views as well.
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
        // Pending toolbar work counts even when this binding's own flags are zero.
        return toolbarBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 with a change of all properties sets 0x1. A single-property change returns
        // false and leaves the flags unchanged.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent is updated first, then the toolbar gets the same owner, so both follow one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the toolbar runs, so a toolbar change raised during that run
        // sets 0x1 again for the next pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // This binding updates no views of its own, so the toolbar's pass is the only work done
        // here.
        executeBindingsOn(toolbarBinding);
    }
}
