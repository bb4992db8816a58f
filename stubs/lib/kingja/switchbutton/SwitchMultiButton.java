// Stand-in for SwitchMultiButton (lib.kingja.switchbutton, not served): a row of tabs, one selected, showing the
// words the layout's app:switchTabs names (the library's "L" and "R" when it names none); a tap on a tab selects
// it and tells the listener its position and word.
package lib.kingja.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwitchMultiButton extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFEB7B00;
    private OnSwitchListener mListener;
    private int mSelected;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only switchTabs is read; the library's other attributes, such as selectedColor and
        // selectedTab, are ignored, so the first tab always starts selected in the fixed colour.
        int tabs = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "switchTabs", 0);
        String[] texts = tabs == 0 ? new String[]{"L", "R"} : getResources().getStringArray(tabs);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < texts.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(texts[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(2 * padding, padding, 2 * padding, padding);
            int position = i;
            tab.setOnClickListener(v -> select(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setMeasureWithLargestChildEnabled(true);
        show();
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
        return this;
    }

    private void select(int position) {
        if (position == mSelected) return;
        mSelected = position;
        show();
        if (mListener != null) {
            mListener.onSwitch(position, ((TextView) getChildAt(position)).getText().toString());
        }
    }

    /** The selected tab filled in the library's colour, the others in white with its colour's words. */
    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setBackgroundColor(i == mSelected ? SELECTED_COLOR : 0xFFFFFFFF);
            tab.setTextColor(i == mSelected ? 0xFFFFFFFF : SELECTED_COLOR);
        }
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
