/*
 * Binds a layout whose root LinearLayout sits at slot 0 and includes def_toolbar, which is bound
 * at slot 1; 13 more views are found by id and stored in slots 2 to 14. The constructor maps all
 * 15 slots, passes the typed views to the superclass, links the header binding as a child and
 * requests a first rebind. A long of dirty bits, guarded by synchronized(this), tracks header
 * changes and full invalidations. executeBindings clears it and then runs the header's pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.evdaza.bank.helper.component.CustomTextInputLayout;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

import pl.droidsonroids.gif.GifImageView;

public class PasswordBinding extends FragmentNewPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // 15 slots cover indices 0 to 14. setIncludes(0, ...) places the def_toolbar include
        // directly under the root view, with its binding at slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        includedLayouts.setIncludes(0,
                new String[] {"def_toolbar"},
                new int[] {1},
                new int[] {R.layout.def_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ibtn_return, 2);
        viewsWithIds.put(R.id.ibtn_help, 3);
        viewsWithIds.put(R.id.img_logo, 4);
        viewsWithIds.put(R.id.txt_insert_password_title, 5);
        viewsWithIds.put(R.id.input_pass, 6);
        viewsWithIds.put(R.id.edt_pass, 7);
        viewsWithIds.put(R.id.btn_submit, 8);
        viewsWithIds.put(R.id.ibtn_mic, 9);
        viewsWithIds.put(R.id.layout_help, 10);
        viewsWithIds.put(R.id.txt_text_set_password, 11);
        viewsWithIds.put(R.id.rel_voice_record, 12);
        viewsWithIds.put(R.id.recorder_gif, 13);
        viewsWithIds.put(R.id.progressBar1, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 0 records a header change and bit 1 a full invalidation. -1L leaves every bit set until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
    private PasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers field id 0, which is the header. For example, slot 8, from
        // btn_submit, is cast to Button and passed first.
        super(bindingComponent, root, 1
            , (Button) bindings[8]
            , (AppCompatEditText) bindings[7]
            , (ImageButton) bindings[3]
            , (ToggleButton) bindings[9]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[4]
            , (CustomTextInputLayout) bindings[6]
            , (RelativeLayout) bindings[10]
            , (ProgressBar) bindings[14]
            , (GifImageView) bindings[13]
            , (RelativeLayout) bindings[12]
            , (DefToolbarBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            );
        // The root is kept in a private field and its mapBindings tag is cleared. The other views
        // are reached only through the superclass fields.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes headerBinding a child of this binding, so its rebinds run through this binding's
        // executeBindings.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the header as well means its views are refreshed on the same next pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header also counts, so a caller checking hasPendingBindings sees the layout
        // and its header as a single unit.
        if (headerBinding.hasPendingBindings()) {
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
                return onChangeHeader((DefToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(DefToolbarBinding Header, int fieldId) {
        // Any fieldId other than BR._all is ignored and returns false.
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
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
    }
}
