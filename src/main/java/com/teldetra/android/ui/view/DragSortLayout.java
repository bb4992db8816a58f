/*
 * Grid that lets the user drag a child to a new index: cancelTouch() arms a drag, the next
 * intercepted down or move over a draggable child starts it, and onTouch follows it until up or
 * cancel. While dragging, a translucent bitmap snapshot of the child floats in its own window and
 * the real child is hidden. Staying over another draggable child for DRAG_START_DELAY ms swaps the
 * two through DragListener.onSwap and moveChild, and the start and end indices go to onDrop. The
 * three position fields and the float window are shared by every step and are reset together in
 * stopDrag.
 */
package com.teldetra.android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class DragSortLayout extends SpanVariableGridView implements View.OnTouchListener {

    /**
     * When autoScrollTo returns true for a move, updateDrag queues no swap and does not move the
     * float window.
     */
    ScrollIntoViewCallback interceptor = null;
    /**
     * The same params object is updated in place on each move.
     */
    WindowManager windowManager = null;
    WindowManager.LayoutParams windowParams = null;

    /**
     * Index of the child where the drag began; -1 while idle, which makes onTouch ignore events.
     */
    private int sourcePosition = -1;
    /**
     * Index reported to onDrop; it reverts to sourcePosition when the hovered child cannot be
     * dragged.
     */
    private int targetPosition = -1;
    /**
     * Current index of the dragged child after swaps; getChildDrawingOrder draws this child last.
     */
    private int floatPosition = -1;

    /**
     * Touch point relative to the dragged child's top-left corner, fixed when the drag starts.
     */
    private int itemOffsetX;
    private int itemOffsetY;
    /**
     * Difference between screen and view coordinates, refreshed on every move so the float window
     * follows the grid if it shifts on screen.
     */
    private int rawOffsetX;
    private int rawOffsetY;

    /**
     * Milliseconds the pointer must stay over another child before the swap runs.
     */
    private static final int DRAG_START_DELAY = 450;
    private Runnable pendingMoveRunnable = null;
    private ImageView floatView = null;
    private boolean dragging = false;
    private DragListener dragListener = null;
    private TouchListener touchListener = null;

    public DragSortLayout(Context context) {
        super(context);
        initView();
    }

    public DragSortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DragSortLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Events are consumed only while a drag with a float window is active; otherwise they go
        // to normal handling.
        if (sourcePosition != -1 && floatView != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //do nothing
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawOffsetX = (int) (event.getRawX() - x);
                    rawOffsetY = (int) (event.getRawY() - y);
                    updateDrag(x, y);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Up and cancel end the drag and let the parent intercept again; returning
                    // false passes the event on to onTouchEvent.
                    stopDrag();
                    stopTransition();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Arms a drag rather than cancelling one: with the flag set, the next intercepted down or move
     * tries to start a drag.
     */
    public void cancelTouch() {
        dragging = true;
    }

    /**
     * Reports whether a drag is armed but not yet started.
     */
    public boolean performPendingItemClick() {
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every intercepted event reaches the touch listener first, whatever happens after.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // The armed flag is used up once; the parent is told not to intercept so no
                // ancestor takes over the gesture.
                if (dragListener != null && dragging) {
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return beginTouch(event);
                }
                break;
            // Any other action, such as up or cancel, disarms the flag and lets the parent
            // intercept again.
            default:
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Returning true makes the grid intercept the gesture, so later events reach onTouch.
     */
    private boolean beginTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The previous sourcePosition is passed as the first argument; a result of -1 means no
        // child was found.
        sourcePosition = findChildAt(sourcePosition, x, y);
        // All three start equal, so a drop with no swap reports the same index for from and to.
        floatPosition = targetPosition = sourcePosition;
        if (sourcePosition != -1 && dragListener.canDrag(sourcePosition)) {
            rawOffsetX = (int) (event.getRawX() - x);
            rawOffsetY = (int) (event.getRawY() - y);
            beginDrag(x, y);
            return true;
        }
        return false;
    }

    private void beginDrag(int x, int y) {
        View target = getChildAt(sourcePosition);
        removeFloatView();
        floatView = createFloatView(target, x, y);
        target.setVisibility(View.INVISIBLE);
        if (dragListener != null) {
            dragListener.onDragStart(sourcePosition);
        }
    }

    private ImageView createFloatView(View target, int x, int y) {
        Bitmap bitmap;
        // Clearing and re-enabling the drawing cache forces a fresh snapshot of the child before
        // it goes to createBitmap.
        target.destroyDrawingCache();
        target.setDrawingCacheEnabled(true);
        bitmap = Bitmap.createBitmap(target.getDrawingCache());
        // Example: a touch at x=120 over a child whose left is 100 gives itemOffsetX=20; with
        // rawOffsetX=50 the window x is 120-20+50=150, the child's left edge on screen.
        itemOffsetX = x - target.getLeft();
        itemOffsetY = y - target.getTop();

        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = x - itemOffsetX + rawOffsetX;
        windowParams.y = y - itemOffsetY + rawOffsetY;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so the touches that drive the drag keep going to this
        // grid instead of the float window.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.alpha = (float) 0.7;
        windowParams.windowAnimations = 0;

        ImageView draggingImage = new ImageView(getContext());
        draggingImage.setBackgroundColor(Color.parseColor("#ff555555"));
        draggingImage.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService("window");
        windowManager.addView(draggingImage, windowParams);
        return draggingImage;
    }

    /**
     * Does nothing when there is no float view; otherwise it removes the window and recycles the
     * bitmap shown in it.
     */
    private void removeFloatView() {
        if (floatView != null) {
            windowManager.removeView(floatView);
            BitmapDrawable drawable = (BitmapDrawable) floatView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            floatView.setImageDrawable(null);
            floatView = null;
        }
    }

    private void stopDrag() {
        removeFloatView();
        // Cancelling first keeps a queued swap from running after the drop is reported.
        removeCallbacks(pendingMoveRunnable);
        if (pendingMoveRunnable != null) {
            // The last swap did not run, so the dragged item is still at floatPosition.
            targetPosition = floatPosition;
            pendingMoveRunnable = null;
        }
        View target = getChildAt(targetPosition);
        target.setVisibility(View.VISIBLE);
        target.clearAnimation();
        // onDrop gets the start index and the final index; the resets below return onTouch and
        // getChildDrawingOrder to idle.
        if (dragListener != null && targetPosition != -1) {
            dragListener.onDrop(sourcePosition, targetPosition);
        }
        floatPosition = -1;
        sourcePosition = targetPosition = -1;
        dragging = false;
    }

    private void updateDrag(final int x, final int y) {
        // While the interceptor scrolls, any queued swap is cancelled and the float window stays
        // where it is for this event.
        if (interceptor == null || !interceptor.autoScrollTo(x, y, this)) {
            final int position = findChildAt(floatPosition, x, y);
            // Only moving onto a different valid child restarts the timer; moving within the same
            // child leaves a queued swap alone.
            if (dragListener != null && targetPosition != position && position != -1) {
                removeCallbacks(pendingMoveRunnable);
                if (dragListener.canDrag(position)) {
                    // targetPosition is set before the swap runs; stopDrag uses a still-pending
                    // runnable to fall back to floatPosition.
                    targetPosition = position;
                    pendingMoveRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the reference first marks the swap as done for stopDrag.
                            pendingMoveRunnable = null;
                            dragListener.onSwap(floatPosition, position);
                            DragSortLayout.this.moveChild(floatPosition, position);
                            // floatPosition and targetPosition follow the moved child only when
                            // findChildAt, given the new position, reports -1 for the same point.
                            if (findChildAt(position, x, y) == -1) {
                                floatPosition = position;
                                targetPosition = position;
                            }
                        }
                    };
                    DragSortLayout.this.postDelayed(pendingMoveRunnable, DRAG_START_DELAY);
                } else {
                    // Hovering a child that cannot be dragged makes a drop there report the source
                    // index.
                    targetPosition = sourcePosition;
                }
            }
        } else {
            removeCallbacks(pendingMoveRunnable);
            return;
        }
        if (floatView != null) {
            // The window's top-left follows the pointer minus the grab offset, in screen
            // coordinates.
            windowParams.x = x - itemOffsetX + rawOffsetX;
            windowParams.y = y - itemOffsetY + rawOffsetY;
            windowManager.updateViewLayout(floatView, windowParams);
        }
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setInterceptor(ScrollIntoViewCallback interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addOnItemLayoutListener(TouchListener listener) {
        touchListener = listener;
    }

    /**
     * Example with 5 children and floatPosition 1: i=0..4 map to 0,2,3,4,1, so the dragged child
     * is drawn last, on top.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (floatPosition == -1) {
            return i;
        } else if (i == childCount - 1) {
            return this.floatPosition;
        } else if (i >= floatPosition) {
            return i + 1;
        }
        return i;
    }

    private void initView() {
        this.setOnTouchListener(this);
        // Without this, getChildDrawingOrder is never consulted.
        this.setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Call order: canDrag for the start child and each hovered child, onDragStart once, onSwap for
     * each delayed swap, onDrop when the gesture ends.
     */
    public interface DragListener {
        void onDragStart(int position);

        void onDrop(int from, int to);

        void onSwap(int from, int to);

        boolean canDrag(int position);
    }

    public interface TouchListener {
        void onTouchEvent(MotionEvent event);
    }
}
