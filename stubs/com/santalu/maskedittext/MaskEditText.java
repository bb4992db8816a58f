// Stand-in for maskedittext's MaskEditText (com.santalu.maskedittext, not served): an EditText whose raw
// text is what was typed without the separators of its mask.
package com.santalu.maskedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskEditText extends AppCompatEditText {
    /**
     * No mask attribute is read or applied here; the library formats typing by it.
     */
    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The typed letters and digits, without the mask's separators (spaces, dashes, slashes). */
    public String getRawText() {
        StringBuilder raw = new StringBuilder();
        CharSequence text = getText();
        for (int i = 0; text != null && i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                raw.append(text.charAt(i));
            }
        }
        return raw.toString();
    }
}
