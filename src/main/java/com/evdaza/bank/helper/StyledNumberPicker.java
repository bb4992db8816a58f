/*
 * NumberPicker that restyles its text input: each of the three addView overloads hands the child
 * to styleEditText after the superclass has added it. Any EditText placed in the picker through
 * them gets 13 sp text, 5 pixel padding on every side and a dark gray color, while children of
 * other types are left unchanged.
 */
package com.evdaza.bank.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class StyledNumberPicker extends NumberPicker {
    /**
     * Only the XML inflation constructor exists, so the picker can be created from a layout but
     * not with a context alone.
     */
    public StyledNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void styleEditText(View v){
        if (v instanceof EditText)
        {
            EditText yourEditText= (EditText) v;
            yourEditText.setTextSize(13);
            yourEditText.setPadding(5,5,5,5);
            yourEditText.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Styling runs after the superclass adds the child, so these values are set on the view
        // the picker already holds.
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }
}
