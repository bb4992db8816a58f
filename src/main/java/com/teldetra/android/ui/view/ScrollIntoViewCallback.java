package com.teldetra.android.ui.view;

/**
 * Implementations return true when they scrolled the parent.
 */
public interface ScrollIntoViewCallback {
    /**
     * Callback to control how the parent view should scroll to position parent view
     */
    boolean autoScrollTo(int translatedDragBarTop, int touchY, DragSortLayout subView);
}
