/*
 * Binds a card list row. The constructor maps the row's views, hands the image and the two text
 * views to the superclass, and builds one click listener. The first executeBindings pass attaches
 * that listener to the root layout. setCardStyle and setCardInfo store the listener and the card
 * model, and the click handler reads both fields at click time. mDirtyFlags is guarded by this
 * object's lock and is shared by the setters, invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardItemBinding extends TransferCardItemBinding implements callback.CardClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; these three ids fill slots 1 to 3 of the four-slot array that
        // mapBindings returns.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_card, 1);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card_name, 2);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_card_number, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.CardClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, the only bit executeBindings tests, so the listener
                // is attached on the next pass.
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
        // The cardListener id is routed to setCardStyle; a value of another type throws
        // ClassCastException at the cast, while null is stored as given.
        if (com.evdaza.preLogin.BR.cardListener == variableId) {
            setCardStyle((app.listener.CardListener) variable);
        }
        else if (com.evdaza.preLogin.BR.cardInfo == variableId) {
            setCardInfo((com.evdaza.bank.model.CardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCardStyle(@Nullable app.listener.CardListener CardStyle) {
        this.cardStyle = CardStyle;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so this rebind changes no view; a new listener
            // takes effect because the click handler reads the field on each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evdaza.preLogin.BR.cardListener);
        super.requestRebind();
    }
    @Override
    public void setCardInfo(@Nullable com.evdaza.bank.model.CardInfo CardInfo) {
        this.cardInfo = CardInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.evdaza.preLogin.BR.cardInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock keeps a bit set concurrently by a setter for
            // this pass or the next. Example: after construction the bits are 0x4, setCardInfo
            // makes them 0x6, and this pass clears them to 0 and attaches the listener because 0x6
            // & 0x4 is nonzero.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // cardStyle
        app.listener.CardListener cardStyle = this.cardStyle;
        // cardStyle != null
        boolean cardStyleJavaLangObjectNull = false;
        // cardInfo
        com.evdaza.bank.model.CardInfo cardInfo = this.cardInfo;



        // With no listener set the click does nothing; cardInfo may be null and is passed on as it
        // is.
        cardStyleJavaLangObjectNull = (cardStyle) != (null);
        if (cardStyleJavaLangObjectNull) {


            cardStyle.onCardClick(cardInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardStyle
        flag 1 (0x2L): cardInfo
    flag mapping end*/
}
