/*
 * Focusable BezelImageView that reports its own class name in accessibility events and node info
 * and leaves alpha handling to the framework.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

public class FocusableAccessibleView extends BezelImageView {
	
	 public FocusableAccessibleView(Context context) {
	        this(context, null);
	    }

	    public FocusableAccessibleView(Context context, AttributeSet attrs) {
	        this(context, attrs, 0);
	    }

	    public FocusableAccessibleView(Context context, AttributeSet attrs, int defStyle) {
	        this(context, attrs, defStyle, 0);
	    }

	    /**
	     * Every shorter constructor ends here, so each instance becomes focusable.
	     */
	    public FocusableAccessibleView(Context context, AttributeSet attrs, int defStyle, int defaultStyle) {
	        super(context, attrs, defStyle);
	        setFocusable(true);
	    }

	    @Override
	    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
	        super.onInitializeAccessibilityEvent(event);
	        // After the parent fills the event, its class name is replaced with this class's name.
	        event.setClassName(FocusableAccessibleView.class.getName());
	    }

	    @Override
	    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
	        super.onInitializeAccessibilityNodeInfo(info);
	        info.setClassName(FocusableAccessibleView.class.getName());
	    }

	    @Override
	    protected boolean onSetAlpha(int alpha) {
	        // Returning false tells the view system that this view does not apply alpha itself, so
	        // the framework applies it when drawing.
	        return false;
	    }

}
