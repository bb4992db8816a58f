/*
 * Numeric input field that rewrites its text with comma thousand separators as the user types. A
 * TextWatcher calls formatText on each change once the text has at least two characters;
 * formatText detaches that watcher while it replaces the text so its own setText does not re-enter
 * it, then puts the cursor at the end. getDigits returns the text with the commas removed.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class ThousandSeparatorEditText extends EditText {
    public ThousandSeparatorEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setupFormatting();
    }

    public ThousandSeparatorEditText(Context context, AttributeSet attrs){
        super(context,attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setupFormatting();
    }

    public ThousandSeparatorEditText(Context context, AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setupFormatting();
    }


    private void setupFormatting() {
        Typeface face = Typeface.createFromAsset(getContext().getAssets(), AppFont.IRANYEKAN_REGULAR_FA_NUM.getPath());
        setTypeface(face);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of zero or one character has nothing to group and is left as typed.
                if (s.length() < 2) {
                    return;
                }


                ThousandSeparatorEditText.this.formatText(getEditableText(), this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void formatText(Editable s, TextWatcher thiss) {
        String formatted = groupDigits(s.toString());
        // setText would otherwise fire onTextChanged again and recurse without end.
        removeTextChangedListener(thiss);
        setText(formatted);

        if (getText().length() > 0) {
            // Replacing the text resets the cursor, so it is moved to the end where typing
            // continues.
            setSelection(getText().length(), getText().length());
        }
        addTextChangedListener(thiss);
    }

    /**
     * apply thousand grouping on digits
     *
     * @param digits unprocessed digits
     * @return thousand grouped digits
     */
    private String groupDigits(String digits) {
        // Strings of three or fewer characters are returned unchanged, commas included.
        if (digits.length() > 3) {
            digits = digits.replaceAll(",", "");
        }
        if (digits.length() > 3) {
            StringBuilder stringBuilder = new StringBuilder();

            // Length of the short leading group, e.g. "1234567" has 7 digits, so firstPart is 1
            // with two full groups after it, giving "1,234,567".
            int firstPart = digits.length() % 3;
            int divided = digits.length() / 3;

            stringBuilder.append(digits.substring(0, firstPart));
            // When the length is a multiple of three there is no short leading group and so no
            // leading comma, e.g. "123456" becomes "123,456".
            if (firstPart > 0)
                stringBuilder.append(",");
            for (int counter = 0; counter < divided; counter++) {
                stringBuilder.append(digits.substring(firstPart + (3 * counter), firstPart + (3 * (counter + 1))));
                if (counter < divided - 1)
                    stringBuilder.append(",");
            }
            digits = stringBuilder.toString();
        }
        return digits;
    }

    public String getDigits() {
        String text = getText().toString();
        return text.replaceAll(",", "");
    }
}
