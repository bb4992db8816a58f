/*
 * A TextView that sets its typeface from the bundled fonts/b_yekan.ttf asset in each of its three
 * constructors. Because every constructor does this, the font applies whether the view is built in
 * code or inflated from XML, with or without a default style attribute.
 */
package com.evdaza.bank.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView{
    public FontTextView(Context context) {
        super(context);

        // Each new instance loads the font file from assets again; no Typeface is shared between
        // views.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/b_yekan.ttf"));
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/b_yekan.ttf"));
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/b_yekan.ttf"));
    }

    /**
     * Only delegates to TextView, so drawing is unchanged.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
