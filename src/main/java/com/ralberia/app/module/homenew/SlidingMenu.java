/*
 * Lays out a menu and a content pane side by side in the scroll view's single child and shows one
 * of them by scroll position. onMeasure makes the content as wide as the view and records the
 * menu's width. onLayout then scrolls to x 0 when opened and to menuWidth when closed, so the
 * state survives every relayout. Touch is swallowed, so openMenu and closeMenu, which also notify
 * an optional listener, are the only way to switch.
 */
package com.ralberia.app.module.homenew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * 首页侧滑菜单：唯一的子布局横向放着菜单和内容，内容与屏幕同宽。关闭时滚到内容，打开时滚到菜单；
 * 只由 openMenu/closeMenu 切换，不跟随手势。
 */
public class SlidingMenu extends HorizontalScrollView {

    public interface SlidingMenuOpenListener {
        void doOpen();

        void doClose();
    }

    /**
     * Scroll offset that hides the menu; refreshed on every measure.
     */
    private int menuWidth;
    /**
     * Read on each layout to restore the scroll position.
     */
    private boolean opened;
    private SlidingMenuOpenListener listener;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup box = (ViewGroup) getChildAt(0);
        // Sets the content pane's width to the view's own width before measuring, so the content
        // fills the screen when the menu is scrolled out of sight.
        box.getChildAt(1).getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Taken after super.onMeasure, so it reflects the menu's measured width.
        menuWidth = box.getChildAt(0).getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-applies the position after layout, which would otherwise keep whatever offset the
        // scroll view had.
        scrollTo(opened ? 0 : menuWidth, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so children receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Ignores its own touches, so the menu cannot be dragged.
        return false;
    }

    public void setListener(SlidingMenuOpenListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void openMenu() {
        opened = true;
        // Scrolls straight to the menu with no animation.
        scrollTo(0, 0);
        // The listener is optional; without one only the position changes.
        if (listener != null) {
            listener.doOpen();
        }
    }

    public void closeMenu() {
        opened = false;
        // Uses the menuWidth from the last measure; before the first measure it is 0.
        scrollTo(menuWidth, 0);
        if (listener != null) {
            listener.doClose();
        }
    }
}
