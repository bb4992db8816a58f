/*
 * Button whose inflated label is passed through TextFormatter.format and drawn in the regular font
 * loaded from assets.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.teldetra.mb.android.ui.components.TextFormatter;

public class FarsiButton extends Button {

    public FarsiButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the text set at inflation is formatted; later setText calls are not.
        this.setText(TextFormatter.format(this.getText().toString()));

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(typeface);
    }
}
