/*
 * An XListView with pull-to-refresh turned off that measures itself to the full height of its
 * rows.
 */
package com.alvitia.android.ui.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 中的列表：按全部内容的高度显示，不能下拉刷新。
 */
public class SListView extends XListView {

    public SListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPullRefreshEnable(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST limit of Integer.MAX_VALUE shifted right by two (so it fits the 30 size bits
        // of a MeasureSpec) makes ListView measure every row and take their total height, instead
        // of the single row it measures under the UNSPECIFIED spec a ScrollView gives.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
