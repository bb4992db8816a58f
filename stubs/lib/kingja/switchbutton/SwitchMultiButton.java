// Stand-in for SwitchMultiButton (lib.kingja.switchbutton, not served): a two-tab switch; a tap on a tab
// selects it and tells the listener its position.
package lib.kingja.switchbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwitchMultiButton extends View {
    private static final int TABS = 2;
    private OnSwitchListener mListener;
    private int mSelected;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchMultiButton setOnSwitchListener(OnSwitchListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int position = Math.min(TABS - 1, (int) (event.getX() * TABS / getWidth()));
            if (position != mSelected) {
                mSelected = position;
                if (mListener != null) {
                    mListener.onSwitch(position, null);
                }
            }
        }
        return true;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
