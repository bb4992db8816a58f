/*
 * Forwards a view click to a ClickCallback together with a fixed integer id, so one callback can
 * serve many views and tell them apart.
 */
package callback;

import android.view.View;

/**
 * The click listener a binding creates for a click expression of its layout: it hands the click back to the
 * binding with the id of the expression, and the binding calls its handler variable.
 */
public final class CardClickListener implements View.OnClickListener {
    final ClickCallback mListener;
    /**
     * Fixed at construction and passed unchanged on every click.
     */
    final int mSourceId;

    public CardClickListener(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        // The clicked view is passed along with the id.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
