// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding runtime, not served on
// Maven Central): only setText, which the bindings call.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so an unchanged value keeps the cursor and selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        // Same characters but other spans skip here, unlike TextViewBindingAdapter.
        if (TextUtils.equals(text, oldText) || (text == null && oldText.length() == 0)) {
            return;
        }
        view.setText(text);
    }
}
