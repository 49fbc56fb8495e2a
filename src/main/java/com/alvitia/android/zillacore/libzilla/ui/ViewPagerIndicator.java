/*
 * Links a row of tab views, laid out as children, to a ViewPager. setViewPager adds a page-change
 * listener that highlights the tab at the selected index and forwards all three callbacks to an
 * optional PageChangeListener. It also gives each child a click handler that selects the page with
 * the same index. Tabs and pages are matched purely by position, so the layout needs one child per
 * page, in page order. Call setViewPager after the children exist, because children added later
 * get no click handler.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页签条：子视图（在布局中写好）是各页的标签，当前页高亮，点击标签切换页面。
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Text color of the selected tab; other tabs get COLOR_NORMAL, and children that are not
     * TextViews change only their selected state.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#2E9D62");
    private static final int COLOR_NORMAL = Color.parseColor("#555555");

    private PageChangeListener listener;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * May be set before or after setViewPager, since the forwarding listener reads this field on
     * every callback.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(final ViewPager viewPager, int initialPos) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (listener != null) {
                    listener.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        for (int i = 0; i < getChildCount(); i++) {
            // A final copy of i, so each click handler keeps its own page index.
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
        }
        viewPager.setCurrentItem(initialPos);
        // highlight is called directly because setCurrentItem may not report onPageSelected when
        // the pager is already on that page, e.g. initialPos 0 on a new pager.
        highlight(initialPos);
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    public interface PageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
