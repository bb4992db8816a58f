/*
 * Binds a list row that shows a MenuInfo title and reports taps on its card to a BillItem handler.
 * The constructor maps four views, creates one click listener and invalidates everything. Each
 * setter stores its value, sets a dirty bit and asks for a rebind. executeBindings later takes and
 * clears the bits under the object lock and updates only the views those bits cover. The click
 * path reads menuInfo and the handler at tap time, not the values from the last bind pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.CardClickListener;
import com.evdaza.preLogin.BR;
import app.listener.BillItem;

/**
 * Binds one menu row. A tap on the card goes through CardClickListener back to
 * _internalCallbackOnClick.
 */
public class ListItemBillBindingImpl extends ListItemBillBinding implements CardClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings fills slots only from binding tags and the id
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
                    // Only the image is found by id, at slot 3. Slots 1 and 2, the card and the
                    // title, are found by binding tag.
                    sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bill, 3);
            }
    /**
     * This is slot 0, the row's root. It is not passed to the parent and is used only to clear its
     * tag.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * One final listener serves the binding's whole life, so every full rebind attaches the same
     * object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4. Any nonzero
     * value means a pass is pending.
     */
    private long mDirtyFlags = -1L;

    public ListItemBillBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: 0 is the root, 1 the card, 2 the title and 3 the image. The private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemBillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false. The casts go image, card, title to follow the parent constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the lookup tags now that the views are held in fields.
        this.cardContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Source id 1 is what _internalCallbackOnClick receives. The listener is created before
        // invalidateAll so the first bind pass can attach it.
        mCallback6 = new CardClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full rebind. 0x1 marks a menuInfo change and 0x2 a handler change.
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
        if (BR.menuInfo == variableId) {
            // A value of another type makes the cast throw ClassCastException, while null passes
            // through and clears the field.
            setMenuInfo((com.evdaza.bank.model.MenuInfo) variable);
        }
        else if (BR.menuClick == variableId) {
            setListener((BillItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMenuInfo(@Nullable com.evdaza.bank.model.MenuInfo MenuInfo) {
        // The field is written before the flag so the pass requested below reads the new value.
        this.mMenuInfo = MenuInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.menuInfo);
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable BillItem MenuHandler) {
        // The handler is kept in the field named bill, which the click callback reads. Its 0x2 bit
        // is never tested in executeBindings, because the handler is looked up at click time.
        this.mBill = MenuHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.menuClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter called during binding marks
            // them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the null check and getTitle act on the same
        // object even if a setter runs meanwhile.
        com.evdaza.bank.model.MenuInfo mMenuInfo = this.mMenuInfo;
        java.lang.String menuInfoTitle = null;

        // 0x1 marks a menuInfo change, 0x4 a full rebind
        if ((dirtyFlags & 0x5L) != 0) {
                if (mMenuInfo != null) {
                    menuInfoTitle = mMenuInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.cardContainer.setOnClickListener(mCallback6);
        }
        // For example, after setMenuInfo plus setListener the flags are 0x3, and 0x3 & 0x5 = 0x1,
        // so the title is updated while 0x3 & 0x4 = 0 leaves the listener alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, menuInfoTitle);
        }
    }

    /**
     * sourceId and the view argument are unused, because this binding has a single click source.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both values are read at click time, so the latest ones set are used. A null handler
        // drops the click, while a null menuInfo is passed through as is.
        com.evdaza.bank.model.MenuInfo mMenuInfo = this.mMenuInfo;
        boolean billJavaLangObjectNull = false;
        BillItem bill = this.mBill;

        billJavaLangObjectNull = (bill) != (null);
        if (billJavaLangObjectNull) {
            bill.onMenuItemClick(mMenuInfo);
        }
    }
}
