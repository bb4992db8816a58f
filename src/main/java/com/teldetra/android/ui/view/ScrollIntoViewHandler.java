package com.teldetra.android.ui.view;

import android.widget.ScrollView;

/**
 * Handler to support methods to scroll the DragSortLayout into view when it is viewed inside a ScrollView.
 */
public class ScrollIntoViewHandler implements ScrollIntoViewCallback {
    ScrollView scrollView;

    public ScrollIntoViewHandler(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean autoScrollTo(int translatedDragBarTop, int touchY, DragSortLayout subView) {
        if (scrollView != null) {
            // How far the scroll has passed the sub view's top. Example: scrollY 500 and top 200
            // give 300.
            int topDelta = scrollView.getScrollY() - subView.getTop();
            // if scroll area is already on the top, do not try to scroll
            int topDeltaForTop = Math.max(topDelta, 0);

            // Adjust touch Y according to current scroll Y.
            // The adjusted touchY will be relative to the ScrollView, rather than the window.
            touchY -= topDelta;

            int height = subView.getHeight();
            int scrollViewHeight = this.scrollView.getHeight();

            // Auto-scroll zones are the top and bottom tenth. Example: height 1000 gives lines at
            // 100 and 900 and steps of 12 px per call.
            int autoScrollStartRegion = scrollViewHeight / 10;
            int upperAutoScrollLine = autoScrollStartRegion;
            int lowerAutoScrollLine = scrollViewHeight * 9 / 10;
            // the delta means we can continue to scroll up
            if (touchY < upperAutoScrollLine && topDeltaForTop > 0) {
                this.scrollView.scrollBy(0, -autoScrollStartRegion / 8);
                return true;
            }
            // the delta means we can continue to scroll down
            if (touchY > lowerAutoScrollLine && topDelta + scrollViewHeight < height) {
                this.scrollView.scrollBy(0, autoScrollStartRegion / 8);
                return true;
            }
        }

        // False when there is no scroll view or the touch is outside both zones.
        return false;
    }

}
