/*
 * Wraps the Material text-input container so that, whenever drawable state changes or an error is
 * set, the inner field's background color filter is cleared after the parent's handling.
 */
package com.evdaza.bank.helper.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {


    public CustomTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        try {
            // Runs after super so any filter set there is removed; a missing field or background
            // throws here and is only logged.
            getEditText().getBackground().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        try {
            getEditText().getBackground().clearColorFilter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
