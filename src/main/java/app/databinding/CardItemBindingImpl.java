/*
 * Binds one card list item. Two variables are kept: a CardListener presenter and a CardInfo. Each
 * setter stores its value, sets a dirty bit (0x1 presenter, 0x2 card info), notifies observers and
 * requests a rebind. executeBindings copies the card name into numberText when the card info
 * changed or on full invalidation (bit 0x4). It installs the shared click listener on the CardView
 * only on full invalidation. Clicks go back through callback.CardClickListener to
 * _internalCallbackOnClick, which reads the current presenter and card at click time.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CardItemBindingImpl extends ListItemCardBinding implements callback.CardClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout includes no other layouts.
        sIncludes = null;
        // Only slots 3 to 7 are found by id. Slots 0 to 2 are not in this table and come from
        // their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_bank_cart, 3);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_default_cart, 4);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.img_cart_logo, 5);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_bank_name, 6);
        sViewsWithIds.put(com.evdaza.preLogin.R.id.txt_cart_number, 7);
    }
    /**
     * The CardView in slot 1 is held only here, because it is where the click listener is
     * attached.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * Created once in the constructor and reused on every full rebind, so the click handler is
     * never rebuilt.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: this binding observes no observable objects, so onFieldChange never
        // fires.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clearing the tags of the root, the CardView and numberText removes the markers
        // mapBindings used to find them.
        this.cardRow.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.numberText.setTag(null);
        setRootTag(root);
        // This binding implements CardClickListener.ClickCallback, and the 1 is the source id
        // passed back to _internalCallbackOnClick.
        mCallback10 = new callback.CardClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 is the full-rebind bit, and it replaces any pending bits. Because of 0x4, the next pass
     * sets both the text and the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns false for any id other than cardListener and cardInfo, so callers can tell the
     * variable does not belong to this layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.evdaza.preLogin.BR.cardListener == variableId) {
            setPresenter((app.listener.CardListener) variable);
        }
        else if (com.evdaza.preLogin.BR.cardInfo == variableId) {
            setCardInfo((com.evdaza.bank.model.CardInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, but executeBindings never tests it. For example, with flags 0x1, both masks
     * 0x6 and 0x4 give 0, so the pass changes no view. The click handler reads the new presenter
     * when a click happens.
     */
    @Override
    public void setPresenter(@Nullable app.listener.CardListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.evdaza.preLogin.BR.cardListener);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside the 0x6 mask, so the next pass refreshes numberText.
     */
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
        return false;
    }

    /**
     * Flags are copied and cleared under the lock. A setter that runs during the pass sets bits
     * that the next pass will handle.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardInfoCardName = null;
        com.evdaza.bank.model.CardInfo cardInfo = this.cardInfo;

        // Mask 0x6 covers a card info change or a full rebind. If cardInfo is null, the name stays
        // null and the text is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if (cardInfo != null) {
                    // read cardInfo.cardName
                    cardInfoCardName = cardInfo.getCardName();
                }
        }
        // The listener is set only on a full rebind. It does not depend on either variable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberText, cardInfoCardName);
        }
    }

    /**
     * The fields are read at click time, so the latest values are used. With no presenter the
     * click is ignored, and a null cardInfo is still passed to onCardClick.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        app.listener.CardListener presenter = this.presenter;
        com.evdaza.bank.model.CardInfo cardInfo = this.cardInfo;
        // presenter != null
        boolean hasPresenter = (presenter) != (null);
        if (hasPresenter) {
            presenter.onCardClick(cardInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Presenter
        flag 1 (0x2L): cardInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
