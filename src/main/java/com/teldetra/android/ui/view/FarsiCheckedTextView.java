/*
 * Checked text view whose two constructors both apply the regular font from assets.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class FarsiCheckedTextView extends CheckedTextView {

    public FarsiCheckedTextView(Context context) {
        super(context);
        setupFont();
    }

    public FarsiCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFont();
    }

    /**
     * Each call creates a new Typeface from the asset file.
     */
    private void setupFont() {
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);
    }

}
