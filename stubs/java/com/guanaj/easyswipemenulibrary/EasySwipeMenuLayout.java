/* Stand-in for EasySwipeMenuLayout (com.guanaj.easyswipemenulibrary), which no registry serves: only what this app calls. */
package com.guanaj.easyswipemenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose first child is the content and whose second child is a menu laid out just right of
 * the content. Swiping left reveals the menu (when left swipes are allowed), swiping right hides
 * it; a swipe past half the menu's width settles open, otherwise closed.
 */
public class EasySwipeMenuLayout extends FrameLayout {
    private final int touchSlop;
    private boolean canLeftSwipe = true;
    private boolean dragging;
    private float downX;
    private float downY;
    private int downScrollX;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCanLeftSwipe(boolean canLeftSwipe) {
        this.canLeftSwipe = canLeftSwipe;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are taken by position here: the first is the content and the second is a menu
        // on its right. The library finds its content and its left and right menus through the
        // view ids in its layout attributes.
        View content = getChildAt(0);
        content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.layout(content.getRight(), getPaddingTop(), content.getRight() + menu.getMeasuredWidth(), getPaddingTop() + menu.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downScrollX = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && (dx > 0 ? getScrollX() > 0 : canLeftSwipe)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) return onInterceptTouchEvent(event);
                int scrollX = downScrollX - (int) (event.getX() - downX);
                scrollTo(Math.max(0, Math.min(scrollX, menuWidth())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                    dragging = false;
                }
                return true;
        }
        return false;
    }

    /**
     * A recycled row starts closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollTo(0, 0);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getWidth() : 0;
    }
}
