/*
 * Shows one UssdInfo's code and title in two text views and reports clicks on the root to a
 * UssdClickListener. Each setter stores its variable, sets that variable's dirty bit, notifies
 * property observers and requests a rebind. executeBindings later takes and clears the bits under
 * the instance lock and updates only the views whose inputs changed. The click path reads the
 * current listener and UssdInfo at click time, so a new listener takes effect without a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.CardClickListener;
import app.listener.UssdClickListener;

import com.evdaza.bank.model.UssdInfo;
import com.evdaza.preLogin.BR;
import com.evdaza.preLogin.R;

public class UssdItemBindingImpl extends UssdItemBinding implements CardClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The views in slots 1 and 2 carry bindings and are found
        // by tag; slots 3 and 4 are found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_layout, 3);
        sViewsWithIds.put(R.id.img_bill, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public UssdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UssdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CardClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which stands for bindings that depend on no variable. Because
                // the 0x6 mask includes this bit, the text views refresh too.
                mDirtyFlags = 0x4L;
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
        // BR.ussdClick is the id that reaches setListener. An object of the wrong type makes the
        // cast throw ClassCastException.
        if (BR.ussdClick == variableId) {
            setListener((UssdClickListener) variable);
        }
        else if (BR.ussdInfo == variableId) {
            setUssdInfo((com.evdaza.bank.model.UssdInfo) variable);
        }
        else {
            // Unknown ids change nothing and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable UssdClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers learn of the change through the property id, and the rebind request schedules
        // executeBindings.
        notifyPropertyChanged(BR.ussdClick);
        super.requestRebind();
    }

    @Override
    public void setUssdInfo(@Nullable UssdInfo ussdInfo) {
        this.ussdInfo = ussdInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ussdInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter called during the pass
        // sets a bit that a later pass will see.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdaza.bank.model.UssdInfo ussdInfo = this.ussdInfo;
        java.lang.String ussdInfoCode = null;
        java.lang.String ussdInfoTitle = null;

        // The 0x6 mask covers a new ussdInfo (0x2) or a full invalidate (0x4). For example,
        // setUssdInfo after construction leaves 0x6, so both texts are read; a later setListener
        // leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null ussdInfo leaves both strings null, and those nulls are then written to
                // the text views.
                if (ussdInfo != null) {
                    // read ussdInfo.code
                    ussdInfoCode = ussdInfo.getCode();
                    // read ussdInfo.title
                    ussdInfoTitle = ussdInfo.getTitle();
                }
        }
        // The click listener is attached only on a full invalidate, since the callback object
        // never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.codeView, ussdInfoCode);
            TextViewBindingAdapter.setText(this.titleView, ussdInfoTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        UssdClickListener listener = this.listener;
        // ussdInfo
        com.evdaza.bank.model.UssdInfo ussdInfo = this.ussdInfo;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With a null listener, the click does nothing. ussdInfo is passed on even when it is
        // null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onUssdClick(ussdInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): ussdInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
