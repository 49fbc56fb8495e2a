/*
 * A ListView that always measures to the full height of its rows, so the page around it scrolls
 * instead of the list.
 */
package com.ralberia.app.module.appointmentNotice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部行的 ListView，放在可滚动的页面里，自身不滚动
 */
public class MyListView extends ListView {
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is small enough to fit the size bits of a measure spec, leaving
        // the mode bits intact; with AT_MOST the list measures every row and takes their total
        // height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
