/*
 * Binds one contact row. It pushes a contact's two name strings into the title and detail text
 * views, and it sends a click on the inner layout to a handler along with that contact. Each
 * setter stores its value, raises a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the object lock and updates only the views those bits cover. The click
 * path reads the current handler and contact fields when the click arrives, so it needs no rebind
 * to see new values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import callback.CardClickListener;
import com.evdaza.preLogin.R;
import com.evdaza.preLogin.BR;

import app.listener.ContactActionHandler;

public class CartContactBinding extends ContactItemLayoutBinding
        implements CardClickListener.ClickCallback {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the two views found by id to slots 4 and 5 of the six-slot array that mapBindings
     * fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built once in the constructor with source id 1. It is attached to mRoot only when a
     * full-rebind bit is present.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // views
    @NonNull
    private final RelativeLayout mRoot;
    // 0x1 contact info, 0x2 handler, 0x4 full rebind
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.txt_cart_number, 4);
        sViewsWithIds.put(R.id.txt_name_title, 5);
    }

    public CartContactBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 1 is an inner layout kept here as mRoot, separate from rootLayout in slot 0. The click
     * listener is attached to that inner layout, not to the root.
     */
    private CartContactBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (RelativeLayout) bindings[0],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[3]);
        // Clears the tags on the bound views. setRootTag then marks the root view as belonging to
        // this binding.
        this.rootLayout.setTag(null);
        this.mRoot = (RelativeLayout) bindings[1];
        this.mRoot.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new CardClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. The value 0x4 alone makes the next
            // executeBindings attach the click listener and also refresh both texts, because the
            // 0x5 mask includes 0x4.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the all-ones value the field holds before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than these two leaves state untouched and returns false.
        if (BR.contactInfo == variableId) {
            setContactInfo((com.evdaza.bank.model.ContactInfo) variable);
        } else if (BR.contactClick == variableId) {
            setHandler((ContactActionHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactInfo(@Nullable com.evdaza.bank.model.ContactInfo ContactInfo) {
        this.contactInfo = ContactInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers hear of the property change right away. The text views are only updated later,
        // in executeBindings.
        notifyPropertyChanged(BR.contactInfo);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable ContactActionHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // The 0x2 bit lies outside both masks tested in executeBindings, so a handler change
            // alone refreshes no view. Clicks read this.handler directly at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.contactClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field exists here
        // and every change report returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copies and then zeroes the flags inside the lock. A setter that runs during binding then
        // sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evdaza.bank.model.ContactInfo ContactInfo = this.contactInfo;
        java.lang.String cartNumberContactInfoSelectiveName = null;
        java.lang.String ContactInfoCartName = null;

        // 0x5 covers a contact change (0x1) and a full rebind (0x4). Example: flags 0x1 give 0x1 &
        // 0x5 = 1, so both names are read; flags 0x2 give 0, so nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null contact both strings stay null, and both text views are then set to null
            // text.
            if (ContactInfo != null) {
                cartNumberContactInfoSelectiveName = ContactInfo.getSelectiveName();
                ContactInfoCartName = ContactInfo.getCartName();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mRoot.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                    this.detailText, cartNumberContactInfoSelectiveName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(
                    this.titleText, ContactInfoCartName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        ContactActionHandler Handler = this.handler;
        // contactInfo
        com.evdaza.bank.model.ContactInfo ContactInfo = this.contactInfo;

        // A null handler drops the click. The contact passed on may itself be null if none was
        // set.
        handlerJavaLangObjectNull = (Handler) != (null);
        if (handlerJavaLangObjectNull) {

            Handler.onContactClicked(ContactInfo);
        }
    }
}
