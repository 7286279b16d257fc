/*
 * A ViewPager that, when it holds more than one child, stops its parent from intercepting touches
 * for the length of a gesture and claims every event for itself. Each event goes on to the pager
 * except an up or cancel that lands exactly where the down did.
 */
package com.caldazo.walkr.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class WalkrViewPager extends ViewPager {

    /**
     * Set only on ACTION_DOWN, while currentPoint is overwritten on every event, so the two are
     * compared at the end of a gesture.
     */
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    public WalkrViewPager(Context context) {
        super(context);
    }

    public WalkrViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With zero or one child there is nothing to page, so the parent may intercept as usual.
        if (getChildCount() <= 1) {
            return super.onTouchEvent(ev);
        }
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lets the parent intercept again so the next gesture starts from the default.
            getParent().requestDisallowInterceptTouchEvent(false);
            // A touch that ended where it started is consumed without passing it to the pager
            if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                return true;
            }
        }
        // The pager's own result is ignored and true is returned, so the rest of the gesture keeps
        // arriving here even if the pager declined it.
        super.onTouchEvent(ev);
        return true;
    }
}
