/*
 * Records where each gesture starts and compares every later move against that point. The children
 * still get every event, because the call always falls through to the base dispatch.
 */
package com.ralberia.app.module.onlineappointment.cal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Holds the calendar inside the page's ScrollView. While a touch moves more sideways than up or
 * down, it keeps the ScrollView from taking it, so the swipe changes the month.
 */
public class MyLinearLayout extends LinearLayout {
    private float downX;
    private float downY;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // A move of 30 px across and 10 px down stops interception; equal or larger vertical
            // travel leaves the ScrollView free to scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
